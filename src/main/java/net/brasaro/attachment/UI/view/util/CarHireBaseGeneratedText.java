/*
 * A CharSequence whose text is produced once, in the constructor, by a subclass's
 * generateTextByObject from the given model; length, charAt, subSequence and toString all read the
 * resulting mGeneratedText.
 */
package net.brasaro.attachment.UI.view.util;

import net.brasaro.localization.provider.LocalizationDataProvider;

public abstract class CarHireBaseGeneratedText implements CharSequence {
    protected String mGeneratedText;
    protected Object mModel;
    protected LocalizationDataProvider mLocalizationDataProvider;

    public CarHireBaseGeneratedText(Object model) {
        this.mModel = model;
        // Runs inside this constructor, before any subclass field initialisers or constructor
        // body, and before field injection can assign mLocalizationDataProvider.
        generateTextByObject();
    }

    /**
     * Must assign mGeneratedText; every CharSequence method dereferences it and throws
     * NullPointerException if it stays null.
     */
    protected abstract void generateTextByObject();

    @Override
    public int length() {
        return mGeneratedText.length();
    }

    @Override
    public char charAt(int index) {
        return mGeneratedText.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return mGeneratedText.subSequence(start, end);
    }

    @Override
    public String toString() {
        return mGeneratedText;
    }
}
