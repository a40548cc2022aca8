/*
 * Carries per-id section, category and type, returned by every registration call so callers can
 * chain setters on it.
 */
package net.brasaro.go.core.configuration;

public class ConfigurationTweakHelper {
    /**
     * mType starts at 0, so a helper is TYPE_TOGGLE until setType changes it, as addAction does
     * with TYPE_ACTION.
     */
    public static final int TYPE_TOGGLE = 0;
    public static final int TYPE_ACTION = 1;
    public static final int TYPE_SELECTOR = 2;
    private int mSectionId;
    private int mCategoryId;
    private int mType;
    private int mId;

    public ConfigurationTweakHelper(int id) {
        mId = id;
    }

    public int getSectionId() {
        return mSectionId;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public int getType() {
        return mType;
    }

    public int getId() {
        return mId;
    }


    public ConfigurationTweakHelper setSections(int section, int category) {
        mSectionId = section;
        mCategoryId = category;
        return this;
    }

    public ConfigurationTweakHelper setType(int type) {
        mType = type;
        return this;
    }
}
