package net.brasaro.travellerid.flexiblestorage;

/**
 * Resource identifiers
 */
public final class R
{
    public final static class string
    {
        public static final int app_name = 0x7f0b0277;
    }

    public final static class color
    {
        public static final int recent_search_item_cars_bg = 0x7f10010c;
        public static final int recent_search_item_flights_bg = 0x7f10010d;
        public static final int recent_search_item_hotels_bg = 0x7f10010e;
    }
}
