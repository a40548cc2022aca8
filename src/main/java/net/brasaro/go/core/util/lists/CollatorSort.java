/*
 * Orders objects by the value CollatorCompare extracts, using a locale Collator at primary
 * strength, so case and accent differences are ignored.
 */
package net.brasaro.go.core.util.lists;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Compare Objects without defining a comparator for each class.
 */
public class CollatorSort<T> implements Comparator<T> {

    Collator mCollator;
    CollatorCompare<T> compare;

    public CollatorSort(CollatorCompare<T> fieldCompare, Locale locale) {
        mCollator = Collator.getInstance(locale);
        mCollator.setStrength(Collator.PRIMARY);
        compare = fieldCompare;
    }

    @Override
    public int compare(T lhs, T rhs) {
        // A null lhs always sorts first. Collator.compare casts both values to String, so getValue
        // must return Strings.
        return lhs == null ? -1 : rhs == null ? 1 : mCollator.compare(compare.getValue(lhs), compare.getValue(rhs));
    }

    public interface CollatorCompare<T> {
        public Comparable getValue(T value);
    }
}
