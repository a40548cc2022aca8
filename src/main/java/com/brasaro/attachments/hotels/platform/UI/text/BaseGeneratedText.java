/*
 * A CharSequence whose text is built once, at construction, from a model object. Subclasses turn
 * that model into mGeneratedText, and every CharSequence method delegates to that string.
 */
package com.brasaro.attachments.hotels.platform.UI.text;

import com.brasaro.attachments.hotels.platform.di.HotelsCommonComponentProvider;

import javax.inject.Inject;

import net.brasaro.localization.manager.LocalizationManager;

public abstract class BaseGeneratedText implements CharSequence {

    protected String mGeneratedText;
    protected Object mModel;
    @Inject
    protected LocalizationManager mLocalizationManager;

    public BaseGeneratedText(Object model) {
        // Injection must come before generation because subclasses read mLocalizationManager
        // inside generateTextByObject.
        HotelsCommonComponentProvider.getHotelsAttachmentComponent().inject(this);
        mModel = model;
        // This runs before any subclass constructor body, so implementations may rely only on
        // mModel and injected fields.
        generateTextByObject();
    }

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

    /**
     * Implementations must assign mGeneratedText, or length, charAt and toString fail or return
     * null.
     */
    protected abstract void generateTextByObject();
}
