/*
 * Works out once which build the app is running as, from the build type and flavour strings in
 * PlatformBuildConfig, and lets callers test that against bit masks. Each constant is a distinct
 * power of two (NONE is zero), so several can be ORed into one mask. The first isAvailable call
 * computes the current mask and caches it in a static field, and later calls only do a bitwise
 * AND. The BuildFlag annotation lets lint check that int arguments are built from these constants.
 */
package net.brasaro.platform.configuration;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.brasaro.platform.PlatformBuildConfig;

public class BuildFlagDef {
    /**
     * NONE has no bits, so passing it alone to isAvailable always yields false.
     */
    public static final int NONE = 0;
    public static final int DEBUG = 1;
    public static final int DEV = 2;
    public static final int MARSHMALLOW = 4;
    public static final int NEW_NAVIGATION = 8;
    public static final int COMPANY_BETA = 16;
    public static final int APPLAUSE = 32;
    public static final int BASE_RELEASE = 64;
    public static final int TURKISH_RELEASE = 128;
    public static final int HUNGARIAN_RELEASE = 256;
    public static final int ROMANIAN_RELEASE = 512;
    public static final int UKRAINIAN_RELEASE = 1 << 10;
    public static final int GREEK_RELEASE = 1 << 11;
    public static final int SAMSUNG_RELEASE = 1 << 12;
    public static final int AMAZON_RELEASE = 1 << 13;
    public static final int SAMSUNGPAID_RELEASE = 1 << 14;
    public static final int NAVER_RELEASE = 1 << 15;
    public static final int SMARTNET_RELEASE = 1 << 16;
    public static final int TSTORE_RELEASE = 1 << 17;
    public static final int VODAFONE_RELEASE = 1 << 18;
    public static final int YANDEX_RELEASE = 1 << 19;
    public static final int MAGICTEL_RELEASE = 1 << 20;
    /**
     * DEVELOP, TEST and RELEASE are group bits, set alongside the specific bits for any
     * development-type build, either beta flavour, or any release flavour respectively.
     */
    public static final int DEVELOP = 1 << 21;
    public static final int TEST = 1 << 22;
    public static final int RELEASE = 1 << 23;

    /**
     * Null until the first isAvailable call; it is boxed so that null can mean not yet computed.
     */
    private static Integer currentFlag;

    /**
     * Returns true when the current build shares at least one bit with the mask, so a mask means
     * any of these builds. Example: an internalBeta build has mask COMPANY_BETA | TEST = 16 |
     * 4194304, so isAvailable(TEST | RELEASE) is non-zero and true, while isAvailable(DEBUG) is
     * false.
     */
    public static boolean isAvailable(@BuildFlag int availableFlag) {
        if (currentFlag == null) {
            // If the calculation throws, the field stays null, so each later call recomputes and
            // throws again.
            currentFlag = calculateCurrentFlag();
        }
        return (currentFlag & availableFlag) != 0;
    }

    /**
     * Builds the mask for the running build by matching the flavour and build type strings; more
     * than one bit is normally set, for example a specific release bit plus RELEASE.
     */
    private static Integer calculateCurrentFlag() {
        int result = 0;

        boolean isInternalBeta = "internalBeta".equals(PlatformBuildConfig.Flavour);
        boolean isExternalBeta = "externalBeta".equals(PlatformBuildConfig.Flavour);
        // Dev and debug only count when the flavour is not one of the beta flavours, so a beta
        // flavour with the debug build type yields only beta bits.
        boolean isDev = !isInternalBeta && !isExternalBeta && "dev".equals(PlatformBuildConfig.BuildType);
        boolean isDebug = !isInternalBeta && !isExternalBeta && "debug".equals(PlatformBuildConfig.BuildType);

        // These two flavours are matched whatever the build type.
        boolean isMarshmallow = "marshmallow".equals(PlatformBuildConfig.Flavour);
        boolean isNewNavigation = "newNavigation".equals(PlatformBuildConfig.Flavour);

        // Each release check needs both the release build type and one exact flavour name.
        boolean isBaseRelease = "release".equals(PlatformBuildConfig.BuildType) && "base".equals(PlatformBuildConfig.Flavour);
        boolean isTurkishRelease = "release".equals(PlatformBuildConfig.BuildType) && "turkish".equals(PlatformBuildConfig.Flavour);
        boolean isHungarianRelease = "release".equals(PlatformBuildConfig.BuildType) && "hungarian".equals(PlatformBuildConfig.Flavour);
        boolean isRomanianRelease = "release".equals(PlatformBuildConfig.BuildType) && "romanian".equals(PlatformBuildConfig.Flavour);
        boolean isUkrainianRelease = "release".equals(PlatformBuildConfig.BuildType) && "ukrainian".equals(PlatformBuildConfig.Flavour);
        boolean isGreekRelease = "release".equals(PlatformBuildConfig.BuildType) && "greek".equals(PlatformBuildConfig.Flavour);
        boolean isSamsungRelease = "release".equals(PlatformBuildConfig.BuildType) && "samsung".equals(PlatformBuildConfig.Flavour);
        boolean isSamsungPaidRelease = "release".equals(PlatformBuildConfig.BuildType) && "samsungpaid".equals(PlatformBuildConfig.Flavour);
        boolean isNaverRelease = "release".equals(PlatformBuildConfig.BuildType) && "naver".equals(PlatformBuildConfig.Flavour);
        boolean isSmartnetRelease = "release".equals(PlatformBuildConfig.BuildType) && "smartnet".equals(PlatformBuildConfig.Flavour);
        boolean isTstoreRelease = "release".equals(PlatformBuildConfig.BuildType) && "tstore".equals(PlatformBuildConfig.Flavour);
        boolean isVodafoneRelease = "release".equals(PlatformBuildConfig.BuildType) && "vodafone".equals(PlatformBuildConfig.Flavour);
        boolean isYandexRelease = "release".equals(PlatformBuildConfig.BuildType) && "yandex".equals(PlatformBuildConfig.Flavour);
        boolean isMagictelRelease = "release".equals(PlatformBuildConfig.BuildType) && "magictel".equals(PlatformBuildConfig.Flavour);
        boolean isAmazonRelease = "release".equals(PlatformBuildConfig.BuildType) && "amazon".equals(PlatformBuildConfig.Flavour);
        // Preprod counts towards the release group but has no bit of its own, so a preprod release
        // gets only RELEASE.
        boolean isPreprodRelease = "release".equals(PlatformBuildConfig.BuildType) && "preprod".equals(PlatformBuildConfig.Flavour);

        // Example: build type dev with flavour marshmallow sets isDev and isMarshmallow, giving
        // DEV | MARSHMALLOW | DEVELOP = 2 + 4 + 2097152.
        boolean isDevelop = isDev || isDebug || isMarshmallow || isNewNavigation;
        boolean isTest = isInternalBeta || isExternalBeta;
        boolean isRelease = isBaseRelease ||
                isTurkishRelease ||
                isHungarianRelease ||
                isRomanianRelease ||
                isUkrainianRelease ||
                isGreekRelease ||
                isSamsungRelease ||
                isSamsungPaidRelease ||
                isNaverRelease ||
                isSmartnetRelease ||
                isTstoreRelease ||
                isVodafoneRelease ||
                isYandexRelease ||
                isMagictelRelease ||
                isAmazonRelease ||
                isPreprodRelease;


        // A combination that matches no group, such as the release build type with an unlisted
        // flavour, fails here instead of producing an empty mask.
        if(!isTest && !isDevelop && !isRelease){
            throw new IllegalStateException("Unkown buildTypeFlavor state.");
        }

        if (isInternalBeta) {
            result = result | COMPANY_BETA;
        }

        if (isExternalBeta) {
            result = result | APPLAUSE;
        }

        if (isDev) {
            result = result | DEV;
        }

        if (isDebug) {
            result = result | DEBUG;
        }

        if (isMarshmallow) {
            result = result | MARSHMALLOW;
        }

        if (isNewNavigation) {
            result = result | NEW_NAVIGATION;
        }

        if (isBaseRelease) {
            result = result | BASE_RELEASE;
        }

        if (isTurkishRelease) {
            result = result | TURKISH_RELEASE;
        }

        if (isHungarianRelease) {
            result = result | HUNGARIAN_RELEASE;
        }

        if (isUkrainianRelease) {
            result = result | UKRAINIAN_RELEASE;
        }

        if (isRomanianRelease) {
            result = result | ROMANIAN_RELEASE;
        }

        if (isGreekRelease) {
            result = result | GREEK_RELEASE;
        }

        if (isSamsungRelease) {
            result = result | SAMSUNG_RELEASE;
        }

        if (isSamsungPaidRelease) {
            result = result | SAMSUNGPAID_RELEASE;
        }

        if (isAmazonRelease) {
            result = result | AMAZON_RELEASE;
        }

        if (isNaverRelease) {
            result = result | NAVER_RELEASE;
        }

        if (isYandexRelease) {
            result = result | YANDEX_RELEASE;
        }

        if (isVodafoneRelease) {
            result = result | VODAFONE_RELEASE;
        }

        if (isTstoreRelease) {
            result = result | TSTORE_RELEASE;
        }

        if (isSmartnetRelease) {
            result = result | SMARTNET_RELEASE;
        }

        if (isMagictelRelease) {
            result = result | MAGICTEL_RELEASE;
        }

        if(isDevelop){
            result = result | DEVELOP;
        }

        if (isTest) {
            result = result | TEST;
        }

        if (isRelease) {
            result = result | RELEASE;
        }

        return result;
    }

    /**
     * flag = true lets lint accept values combined with |, and SOURCE retention keeps the
     * annotation out of compiled classes, so it only affects static checks.
     */
    @IntDef(flag = true, value = {
            NONE,
            DEBUG,
            DEV,
            MARSHMALLOW,
            NEW_NAVIGATION,
            COMPANY_BETA,
            APPLAUSE,
            BASE_RELEASE,
            TURKISH_RELEASE,
            HUNGARIAN_RELEASE,
            ROMANIAN_RELEASE,
            UKRAINIAN_RELEASE,
            GREEK_RELEASE,
            SAMSUNG_RELEASE,
            AMAZON_RELEASE,
            SAMSUNGPAID_RELEASE,
            NAVER_RELEASE,
            SMARTNET_RELEASE,
            TSTORE_RELEASE,
            VODAFONE_RELEASE,
            YANDEX_RELEASE,
            MAGICTEL_RELEASE,
            DEVELOP,
            TEST,
            RELEASE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BuildFlag {
    }
}
