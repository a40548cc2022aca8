/*
 * Pairs a value with a language, market and currency string, so one value can be held and compared
 * per localisation. Equality and hashing take in all four fields, and any of them may be null. Two
 * wrappers are equal only when their language, market, currency and wrapped value all match.
 */
package net.brasaro.platform.datahandler.polling;

/**
 * The fields are package-private, so other classes in this package can read and reassign them
 * directly.
 */
public class LocalizedWrapper<T>  {
    public LocalizedWrapper(String language, String market, String currency, T wrapped) {
        mLanguage = language;
        mMarket = market;
        mCurrency = currency;
        mWrapped = wrapped;
    }

    String mLanguage;
    String mMarket;
    String mCurrency;
    T mWrapped;


    /**
     * Any field that is null equals only a null field in the other wrapper. The exact-class check
     * makes a subclass instance unequal to a base instance, even when every field matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        LocalizedWrapper<?> that = (LocalizedWrapper<?>) o;

        if (mLanguage != null ? !mLanguage.equals(that.mLanguage) : that.mLanguage != null)
            return false;
        if (mMarket != null ? !mMarket.equals(that.mMarket) : that.mMarket != null)
            return false;
        if (mCurrency != null ? !mCurrency.equals(that.mCurrency) : that.mCurrency != null)
            return false;
        return !(mWrapped != null ? !mWrapped.equals(that.mWrapped) : that.mWrapped != null);

    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, if every field is null the result is 0, and if only
        // the wrapped value is set, with hash 5, the result is 5.
        int result = mLanguage != null ? mLanguage.hashCode() : 0;
        result = 31 * result + (mMarket != null ? mMarket.hashCode() : 0);
        result = 31 * result + (mCurrency != null ? mCurrency.hashCode() : 0);
        result = 31 * result + (mWrapped != null ? mWrapped.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "{"
                + mLanguage + ","
                + mMarket + ","
                + mCurrency + "'," + mWrapped
                + "}";
    }
}
