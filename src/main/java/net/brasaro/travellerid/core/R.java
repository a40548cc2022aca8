package net.brasaro.travellerid.core;

public final class R {

    public static final class color {

        public static final int recent_search_item_cars_bg = 2131755276;
        public static final int recent_search_item_flights_bg = 2131755277;
        public static final int recent_search_item_hotels_bg = 2131755278;
    }
}
