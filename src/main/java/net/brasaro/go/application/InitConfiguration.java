/*
 * Acts itself as the onboarding location by copying that argument's file name and key into the
 * base class, and keeps the other two objects to forward their getters to.
 */
package net.brasaro.go.application;

/**
 * Where the first-start flags live: onboarding seen (the file and key of the base class), what's new
 * seen and the KR campaign one-page onboarding seen. Each flag has its own key, so clearing one
 * leaves the others.
 */
public class InitConfiguration extends SharedPreferencesConfiguration {

    private final SharedPreferencesConfiguration mWhatsNew;
    private final SharedPreferencesConfiguration mKRCampaignOnePageOnboarding;

    public InitConfiguration(SharedPreferencesConfiguration onboarding,
                             SharedPreferencesConfiguration whatsNew,
                             SharedPreferencesConfiguration kRCampaignOnePageOnboarding) {
        // Only the two strings are copied, so the onboarding object is not kept; a null onboarding
        // argument fails here with a NullPointerException.
        super(onboarding.getSharedPreferencesFileName(), onboarding.getSharedPreferencesKey());
        // Stored without checks, so a null argument fails only when its getters are called.
        mWhatsNew = whatsNew;
        mKRCampaignOnePageOnboarding = kRCampaignOnePageOnboarding;
    }

    public String getWhatsNewSharedPreferencesFileName() {
        return mWhatsNew.getSharedPreferencesFileName();
    }

    public String getWhatsNewSharedPreferencesKey() {
        return mWhatsNew.getSharedPreferencesKey();
    }

    public String getKRCampaignOnePageOnboardingSharedPreferencesFileName() {
        return mKRCampaignOnePageOnboarding.getSharedPreferencesFileName();
    }

    public String getKRCampaignOnePageOnboardingSharedPreferencesKey() {
        return mKRCampaignOnePageOnboarding.getSharedPreferencesKey();
    }
}
