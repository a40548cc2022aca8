/*
 * Each wrapping adapter compares incoming view types against its own id here to choose between
 * building its own row and delegating, so these ids must differ from each other and from any type
 * a wrapped adapter returns.
 */
package net.brasaro.flights.dayview.adapter;

// Item view types used by the day view recycler view adapters
public class ViewTypeConstantsPool {
    public static final int VIEW_TYPE_BASE_OFFSET = 1000;

    public static final int VIEW_TYPE_AD = VIEW_TYPE_BASE_OFFSET + 1;
    public static final int VIEW_TYPE_PAGER_CONTROL = VIEW_TYPE_BASE_OFFSET + 2;
    public static final int VIEW_TYPE_FOOTER = VIEW_TYPE_BASE_OFFSET + 3;
    public static final int VIEW_TYPE_LOGIN_REMINDER = VIEW_TYPE_BASE_OFFSET + 4;
    public static final int VIEW_TYPE_INLINE_AD = VIEW_TYPE_BASE_OFFSET + 5;
    public static final int VIEW_TYPE_NATIVE_MPU = VIEW_TYPE_BASE_OFFSET + 6;
}
