/*
 * Carries optional route and cabin-class values for ad events and copies them into an analytics
 * context map under short keys. Every value is fixed at construction, and fillContext adds only
 * the non-null ones.
 */
package net.brasaro.platform.analytics.core.provider;

import java.util.Map;

import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;

/*
 * This class holds extra parameters which are added to Ad events.
 */
public class AdExtensionDataProvider implements ExtensionDataProvider {
    /**
     * These keys are the names the values appear under in the event context, so renaming one
     * changes what gets sent.
     */
    private static final String OUTBOUND_KEY = "oairp";
    private static final String INBOUND_KEY = "iairp";
    private static final String OUTBOUND_CITY_KEY = "ocity";
    private static final String INBOUND_CITY_KEY = "icity";
    private static final String OUTBOUND_COUNTRY_KEY = "octry";
    private static final String INBOUND_COUNTRY_KEY = "dctry";
    private static final String CABINCLASS_KEY = "cc";

    private final String outbound;
    private final String inbound;
    private final String outboundCity;
    private final String inboundCity;
    private final String outboundCountry;
    private final String inboundCountry;
    private final String cabinClass;

    /**
     * Any argument may be null; a null value is simply left out of the context.
     */
    public AdExtensionDataProvider(String outbound,
                                   String inbound,
                                   String outboundCity,
                                   String inboundCity,
                                   String outboundCountry,
                                   String inboundCountry,
                                   String cabinClass) {
        this.outbound = outbound;
        this.inbound = inbound;
        this.outboundCity = outboundCity;
        this.inboundCity = inboundCity;
        this.outboundCountry = outboundCountry;
        this.inboundCountry = inboundCountry;
        this.cabinClass = cabinClass;
    }

    @Override
    public void fillContext(Map<String,Object> context){
        // A skipped key keeps whatever entry the map already had, while a non-null value replaces
        // an existing entry because Map.put overwrites.
        if(outbound != null) {
            context.put(OUTBOUND_KEY, outbound);
        }
        if(inbound != null) {
            context.put(INBOUND_KEY, inbound);
        }
        if(outboundCity != null) {
            context.put(OUTBOUND_CITY_KEY, outboundCity);
        }
        if(inboundCity != null) {
            context.put(INBOUND_CITY_KEY, inboundCity);
        }
        if(outboundCountry != null) {
            context.put(OUTBOUND_COUNTRY_KEY, outboundCountry);
        }
        if(inboundCountry != null) {
            context.put(INBOUND_COUNTRY_KEY, inboundCountry);
        }
        if(cabinClass != null) {
            context.put(CABINCLASS_KEY, cabinClass);
        }
    }
}
