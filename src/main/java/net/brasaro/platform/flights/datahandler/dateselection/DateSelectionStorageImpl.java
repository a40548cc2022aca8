/*
 * Keeps the calendar selection in SharedPreferences: an outbound date, an inbound date and a
 * return-trip flag. Each date is stored as epoch milliseconds under its own key. A getter returns
 * null for a date that was never saved, and false for an unset flag. Each setter writes
 * asynchronously through apply().
 */
package net.brasaro.platform.flights.datahandler.dateselection;

import android.content.SharedPreferences;

import java.util.Date;

/**
 * Data handler/storage for saving simple data about the calendar selection.
 */
public class DateSelectionStorageImpl implements DateSelectionStorage {

    private static final String KEY_INBOUND = "inbound";
    private static final String KEY_ISRETOUR = "isretour";
    private static final String KEY_OUTBOUND = "outbound";
    private final SharedPreferences mPrefs;

    public DateSelectionStorageImpl(SharedPreferences pSharedPreferences) {
        mPrefs = pSharedPreferences;
    }

    // be sure send clones to prevent confusing...

    public Date getOutbound() {
        // A new Date is built on every read, so changing the returned object does not change the
        // stored value. The 0 default is never used because contains is checked first.
        return mPrefs.contains(KEY_OUTBOUND) ? new Date(mPrefs.getLong(KEY_OUTBOUND, 0)) : null;
    }

    public void setOutbound(Date pOutbound) {
        // A null date is ignored rather than removing the key, so the previously saved date stays
        // and keeps being returned.
        if (pOutbound !=null)
            mPrefs.edit().putLong(KEY_OUTBOUND, pOutbound.getTime()).apply();
    }


    public Date getInbound() {
        return mPrefs.contains(KEY_INBOUND) ?  new Date(mPrefs.getLong(KEY_INBOUND, 0)) : null;
    }

    public void setInbound(Date pInBound) {
        if (pInBound !=null)
            mPrefs.edit().putLong(KEY_INBOUND, pInBound.getTime()).apply();
    }


    public boolean isRetour() {
        return mPrefs.contains(KEY_ISRETOUR) && mPrefs.getBoolean(KEY_ISRETOUR, false);
    }

    public void setRetour(boolean pIsRetour) {
        mPrefs.edit().putBoolean(KEY_ISRETOUR,  pIsRetour).apply();
    }
}
