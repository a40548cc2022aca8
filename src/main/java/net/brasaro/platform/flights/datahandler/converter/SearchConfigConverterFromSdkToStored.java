/*
 * Converts an in-app SearchConfig into its stored form. It builds an outward leg from origin to
 * destination and an optional return leg with the ends swapped, then copies passenger counts and
 * cabin class. A null config yields null.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.stored.GoStoredCabinClass;
import net.brasaro.platform.flights.pojo.stored.GoStoredLeg;
import net.brasaro.platform.flights.pojo.stored.GoStoredPlace;
import net.brasaro.platform.flights.pojo.stored.GoStoredSkyDate;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;

public class SearchConfigConverterFromSdkToStored implements Function<SearchConfig, SearchConfigStorage> {

    @Override
    public SearchConfigStorage apply(SearchConfig pSearchConfig) {
        SearchConfigStorage res = null;

        if (pSearchConfig != null) {
            List<GoStoredLeg> legs = new ArrayList<GoStoredLeg>();

            // OUTWARD leg
            legs.add(new GoStoredLeg(new GoStoredPlace(pSearchConfig.getOriginPlace()),
                    new GoStoredPlace(pSearchConfig.getDestinationPlace()),
                    new GoStoredSkyDate(pSearchConfig.getOutboundDate()))
            );

            // RETURN leg
            if (pSearchConfig.isRetour() && pSearchConfig.getInboundDate() != null) {
                // The return leg needs both the retour flag and an inbound date. A retour search
                // without an inbound date is stored with one leg, which the stored-to-SDK search
                // converter reads back as one-way. Each leg gets its own GoStoredPlace instances.
                legs.add(new GoStoredLeg(new GoStoredPlace(pSearchConfig.getDestinationPlace()),
                        new GoStoredPlace(pSearchConfig.getOriginPlace()),
                        new GoStoredSkyDate(pSearchConfig.getInboundDate()))
                );
            }

            res = new SearchConfigStorage(legs,
                    pSearchConfig.getAdults(),
                    GoStoredCabinClass.valeOf(pSearchConfig.getCabinClass()),
                    pSearchConfig.getChildren(),
                    pSearchConfig.getInfants()
            );
        }

        return res;
    }

}
