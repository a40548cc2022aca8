/*
 * Immutable holder of presentation settings: language, market, currency, distance unit, a 24-hour
 * clock flag and the first day of the week. Instances come only from the static factory, and the
 * fields are read through getters. isValid reports whether all four object fields are set.
 */
package net.brasaro.go.core.pojo;

import net.brasaro.localization.manager.model.Currency;
import net.brasaro.localization.manager.model.DistanceUnit;
import net.brasaro.localization.manager.model.Language;
import net.brasaro.localization.manager.model.Market;

public class PresentationStateBundle {
    private final Language mLanguage;
    private final Market mMarket;
    private final Currency mCurrency;
    private final DistanceUnit mDistanceUnit;
    private final boolean mIsTwentyFourHours;
    /**
     * Stored exactly as given; no range is checked here.
     */
    private final int mFirstDayOfWeek;

    /**
     * Null arguments are accepted here; they are reported only later, through isValid.
     */
    public static PresentationStateBundle newInstance(Language pLanguage, Market pMarket, Currency pCurrency, DistanceUnit pDistanceUnit, boolean pIsTwentyFourHours, int pFirstDayOfWeek) {
        return new PresentationStateBundle(pLanguage, pMarket, pCurrency, pDistanceUnit, pIsTwentyFourHours, pFirstDayOfWeek);
    }

    private PresentationStateBundle(Language pLanguage, Market pMarket, Currency pCurrency, DistanceUnit pDistanceUnit, boolean pIsTwentyFourHours, int pFirstDayOfWeek) {
        mLanguage = pLanguage;
        mMarket = pMarket;
        mCurrency = pCurrency;
        mDistanceUnit = pDistanceUnit;
        mIsTwentyFourHours = pIsTwentyFourHours;
        mFirstDayOfWeek = pFirstDayOfWeek;
    }

    public Language getLanguage() {
        return mLanguage;
    }

    public Market getMarket() {
        return mMarket;
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    public DistanceUnit getDistanceUnit() {
        return mDistanceUnit;
    }

    public boolean isTwentyFourHours() {
        return mIsTwentyFourHours;
    }

    public int getFirstDayOfWeek() {
        return mFirstDayOfWeek;
    }

    /**
     * Only the four references are checked, so the clock flag and the first day of the week never
     * make a bundle invalid; a bundle whose first day is 0 still passes.
     */
    public boolean isValid() {
        return mLanguage != null && mMarket != null && mCurrency != null && mDistanceUnit != null;
    }

}
