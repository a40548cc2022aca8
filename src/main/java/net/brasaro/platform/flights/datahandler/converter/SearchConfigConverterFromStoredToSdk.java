/*
 * Rebuilds a SearchConfig from stored form, treating the first leg as outbound and a second leg,
 * when present, as the return. A null storage, or a null or empty leg list, yields null.
 */
package net.brasaro.platform.flights.datahandler.converter;

import com.google.common.base.Function;
import com.brasaro.sdk.flightssdk.model.SkyDate;
import com.brasaro.sdk.flightssdk.model.enums.SkyDateType;

import java.util.List;

import net.brasaro.platform.flights.parameter.SearchConfig;
import net.brasaro.platform.flights.pojo.stored.GoStoredLeg;
import net.brasaro.platform.flights.pojo.stored.SearchConfigStorage;

public class SearchConfigConverterFromStoredToSdk implements Function<SearchConfigStorage, SearchConfig> {

    @Override
    public SearchConfig apply(SearchConfigStorage pSearchConfigStorage) {
        SearchConfig res = null;

        if (pSearchConfigStorage != null) {
            List<GoStoredLeg> legs = pSearchConfigStorage.getLegs();
            if (legs != null && legs.size() != 0) {
                GoStoredLeg outbound = legs.get(0);
                GoStoredLeg retour = null;
                // Legs after the second are ignored, and the presence of a second leg alone sets
                // the return flag.
                if (legs.size() > 1) {
                    retour = legs.get(1);
                }

                // Both dates are rebuilt as DAY SkyDates whatever the stored date type. Origin,
                // destination and cabin class are not null-checked.
                res = SearchConfig.newInstance(outbound.getOrigin().toPlace(),
                        outbound.getDestination().toPlace(),
                        retour != null,
                        new SkyDate(outbound.getDate().getDate(), SkyDateType.DAY),
                        retour != null ? new SkyDate(retour.getDate().getDate(), SkyDateType.DAY) : null,
                        pSearchConfigStorage.getAdults(),
                        pSearchConfigStorage.getChildren(),
                        pSearchConfigStorage.getInfants(),
                        pSearchConfigStorage.getCabinClass().getCabinClass()
                );

            }
        }

        return res;
    }
}
