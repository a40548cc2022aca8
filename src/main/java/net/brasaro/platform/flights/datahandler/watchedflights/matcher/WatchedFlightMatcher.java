/*
 * Decides whether a stored watched flight is the same trip as incoming data: a price update, an
 * itinerary, or a list of detailed legs. Each comparison builds four flags: outbound leg id equal,
 * both sides one-way, both sides two legs with equal inbound id, and same cabin class. finalMatch
 * then needs outbound and cabin to match plus either one-way or the inbound match. When the
 * leading guard on leg lists fails, the result is false.
 */
package net.brasaro.platform.flights.datahandler.watchedflights.matcher;

import com.brasaro.sdk.flightssdk.model.DetailedFlightLeg;
import com.brasaro.sdk.flightssdk.model.enums.CabinClass;
import com.brasaro.sdk.flightssdk.model.flightspricesv3.ItineraryV3;

import java.util.List;

import net.brasaro.platform.flights.datahandler.watchedflights.input.FlightPriceUpdate;
import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.stored.GoStoredDetailedFlightLeg;
import net.brasaro.platform.flights.pojo.stored.GoStoredFlight;

public class WatchedFlightMatcher {
    /**
     * Leg order matters: stored leg 0 is matched against getOutboundId and stored leg 1 against
     * getInboundId.
     */
    public boolean isEqualTo(GoStoredFlight flight, FlightPriceUpdate flightPriceUpdate){
        boolean isEqualTo = false;
        if(flight.getFlightLegs() != null && flightPriceUpdate != null){
            boolean outboundLegMatching;
            if(flight.getFlightLegs().size() > 0 && flight.getFlightLegs().get(0) != null &&
                    flight.getFlightLegs().get(0).getLegId()!= null &&
                    flight.getFlightLegs().get(0).getLegId().equals(flightPriceUpdate.getOutboundId())){
                outboundLegMatching = true;
            }
            else{
                outboundLegMatching = false;
            }

            boolean oneway;
            // One-way needs both sides to agree; a stored two-leg flight with an absent inbound id
            // gives false here and false in the next check, so it never matches.
            if(!flightPriceUpdate.getInboundId().isPresent() && flight.getFlightLegs().size() == 1){
                oneway = true;
            }
            else{
                oneway = false;
            }

            boolean retourAndInboundLegMatching;
            // A round trip needs exactly two stored legs, so a flight with three or more legs
            // fails both this check and the one-way check.
            if(flightPriceUpdate.getInboundId().isPresent() && flight.getFlightLegs().size() == 2 &&
                    flight.getFlightLegs().get(1) != null &&
                    flight.getFlightLegs().get(1).getLegId() != null &&
                    flight.getFlightLegs().get(1).getLegId().equals(flightPriceUpdate.getInboundId().get())){
                retourAndInboundLegMatching = true;
            }
            else{
                retourAndInboundLegMatching = false;
            }

            boolean cabinClassMatching;
            if(flight.getSearchConfigStorage() != null &&
                    flightPriceUpdate.getSearchConfig() != null &&
                    flight.getSearchConfigStorage().getCabinClass() != null &&
                    flight.getSearchConfigStorage().getCabinClass().getCabinClass() == flightPriceUpdate.getSearchConfig().getCabinClass()){
                cabinClassMatching = true;
            }
            else{
                cabinClassMatching = false;
            }
            isEqualTo = finalMatch(outboundLegMatching, oneway, retourAndInboundLegMatching, cabinClassMatching);
        }
        return isEqualTo;
    }

    /**
     * Compares against an itinerary; the guard needs both leg lists non-null and non-empty,
     * otherwise the result is false without any leg being read.
     */
    public boolean isEqualTo(GoStoredFlight flight, ItineraryV3 item, CabinClass cabinClass){
        boolean isEqualTo = false;
        if (flight != null && flight.getFlightLegs() != null && flight.getFlightLegs().size() > 0 &&
                item != null && item.getLegs() != null && item.getLegs().size() > 0 ){
            boolean outboundLegMatching;
            if (item.getLegs().get(0) != null && item.getLegs().get(0).getId().equals(flight.getFlightLegs().get(0).getLegId())){
                outboundLegMatching = true;
            }
            else{
                outboundLegMatching = false;
            }

            boolean oneway;
            // Here one-way means the itinerary and the stored flight each have exactly one leg.
            if (item.getLegs().size() == 1 && flight.getFlightLegs().size() == 1){
                oneway = true;
            }
            else{
                oneway = false;
            }

            boolean retourAndInboundLegMatching;
            // Both sides must have exactly two legs and the second ids must be equal; the
            // itinerary's second id is null-checked first so equals is never called on null.
            if (item.getLegs().size() == 2 &&
                    item.getLegs().get(1) != null &&
                    item.getLegs().get(1).getId() != null &&
                    flight.getFlightLegs().size() == 2 &&
                    item.getLegs().get(1).getId().equals(flight.getFlightLegs().get(1).getLegId())){
                retourAndInboundLegMatching = true;
            }
            else{
                retourAndInboundLegMatching = false;
            }

            boolean cabinClassMatching;
            // A null cabinClass gives no match rather than matching every cabin.
            if (cabinClass != null &&
                    flight.getSearchConfigStorage() != null &&
                    cabinClass == flight.getSearchConfigStorage().getCabinClass().getCabinClass()){
                cabinClassMatching = true;
            }
            else{
                cabinClassMatching = false;
            }

            isEqualTo = finalMatch(outboundLegMatching, oneway, retourAndInboundLegMatching, cabinClassMatching);
        }
        return isEqualTo;
    }

    /**
     * Delegates using the config's cabin class, so searchConfig must be non-null.
     */
    public boolean isEqualTo(GoStoredFlight flight, ItineraryV3 item, SearchConfig searchConfig){
        return isEqualTo(flight, item, searchConfig.getCabinClass());
    }

    /**
     * Same rules as the itinerary comparison but on detailed legs; the first detailed leg and its
     * id must be non-null, or the result is false.
     */
    public boolean isEqualTo(GoStoredFlight flight, List<DetailedFlightLeg> detailedFlightLegList, SearchConfig searchConfig){
        boolean isEqualTo = false;

        if (flight != null && flight.getFlightLegs() != null && flight.getFlightLegs().size() > 0 &&
                detailedFlightLegList != null && detailedFlightLegList.size() > 0 && detailedFlightLegList.get(0) != null && detailedFlightLegList.get(0).getId() != null){
            // A null stored leg id makes equals return false, so the outbound flag is false rather
            // than throwing.
            boolean outboundLegMatching = detailedFlightLegList.get(0).getId().equals(flight.getFlightLegs().get(0).getLegId());
            boolean oneway;

            if (flight.getFlightLegs().size() == 1 && detailedFlightLegList.size() == 1){
                oneway = true;
            }
            else{
                oneway = false;
            }

            boolean retourAndInboundLegMatching;
            if (detailedFlightLegList.size() == 2 && flight.getFlightLegs().size() == 2 && detailedFlightLegList.get(1) != null && flight.getFlightLegs().get(1) != null && detailedFlightLegList.get(1).getId() != null && flight.getFlightLegs().get(1).getLegId() != null && detailedFlightLegList.get(1).getId().equals(flight.getFlightLegs().get(1).getLegId())){
                retourAndInboundLegMatching = true;
            }
            else{
                retourAndInboundLegMatching = false;
            }

            boolean cabinClassMatching;
            // searchConfig must be non-null, and a null cabin class in it gives no match.
            if (searchConfig.getCabinClass() != null && flight.getSearchConfigStorage() != null && searchConfig.getCabinClass() == flight.getSearchConfigStorage().getCabinClass().getCabinClass()){
                cabinClassMatching = true;
            }
            else{
                cabinClassMatching = false;
            }

            isEqualTo = finalMatch(outboundLegMatching, oneway, retourAndInboundLegMatching, cabinClassMatching);
        }

        return isEqualTo;
    }

    /**
     * Example: outbound true, oneway false, inbound true, cabin true gives true, while a false
     * outbound or cabin flag gives false whatever the legs say.
     */
    private boolean finalMatch(boolean outboundLegMatching, boolean oneway, boolean retourAndInboundLegMatching, boolean cabinClassMatching) {
        return outboundLegMatching && (oneway || retourAndInboundLegMatching) && cabinClassMatching;
    }
}
