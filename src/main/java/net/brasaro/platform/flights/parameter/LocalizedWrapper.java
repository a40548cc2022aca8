/*
 * Holds an arbitrary value together with the language, market and currency strings it belongs to,
 * so the four can be compared and hashed as one unit, for example as a key in hash-based
 * collections.
 */
package net.brasaro.platform.flights.parameter;

/**
 * This class wraps an object T with the owner market, language and currency.
 */
public class LocalizedWrapper<T> {
    String mLanguage;
    String mMarket;
    String mCurrency;
    T mWrapped;

    public LocalizedWrapper(String language, String market, String currency,
                            T wrapped) {
        mLanguage = language;
        mMarket = market;
        mCurrency = currency;
        mWrapped = wrapped;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getMarket() {
        return mMarket;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public T getWrapped() {
        return mWrapped;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a subclass instance never equals a plain wrapper, even with
        // identical fields. The type argument is erased, so wrappers of different T are compared
        // only through the wrapped value's own equals.
        if (o == null || getClass() != o.getClass()) return false;

        LocalizedWrapper<?> that = (LocalizedWrapper<?>) o;

        // Each field is compared null-safely: two nulls match, a null against a non-null does not,
        // and otherwise the field's own equals decides; all four fields must match.
        return !(mLanguage != null ? !mLanguage.equals(that.mLanguage) : that.mLanguage != null)
                && !(mMarket != null ? !mMarket.equals(that.mMarket) : that.mMarket != null)
                && !(mCurrency != null ? !mCurrency.equals(that.mCurrency) : that.mCurrency != null)
                && !(mWrapped != null ? !mWrapped.equals(that.mWrapped) : that.mWrapped != null);

    }

    @Override
    public int hashCode() {
        // Combines the four field hashes in declaration order with multiplier 31, using 0 for
        // null, so objects that are equal under equals always get the same hash.
        int result = mLanguage != null ? mLanguage.hashCode() : 0;
        result = 31 * result + (mMarket != null ? mMarket.hashCode() : 0);
        result = 31 * result + (mCurrency != null ? mCurrency.hashCode() : 0);
        result = 31 * result + (mWrapped != null ? mWrapped.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "{" +
                mLanguage + "," +
                mMarket + "," +
                mCurrency + "'," +
                mWrapped + "}";
    }
}
