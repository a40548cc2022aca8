/*
 * Names the build types and product flavours as string constants, extending CoreBuildConfig. It
 * also keeps the application id, version name, build type and flavour in mutable static fields
 * that every reader shares.
 */
package net.brasaro.platform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.brasaro.go.core.CoreBuildConfig;

public class PlatformBuildConfig extends CoreBuildConfig {
    
    //Build types
    public static final String DEBUG = "debug";
    public static final String RELEASE = "release";
    public static final String INTERNALBETA = "internalBeta";
    public static final String EXTERNALBETA = "externalBeta";
    
    //Flavours
    public static final String BASE = "base";
    public static final String HUNGARIAN = "hungarian";
    public static final String TURKISH = "turkish";
    public static final String ROMANIAN = "romanian";
    public static final String GREEK = "greek";
    public static final String UKRAINIAN = "ukrainian";
    public static final String NAVER = "naver";
    public static final String YANDEX = "yandex";
    public static final String SAMSUNG = "samsung";
    public static final String SAMSUNGPAID = "samsungpaid";
    public static final String VODAFONE = "vodafone";
    public static final String SMARTNET = "smartnet";
    public static final String AMAZON = "amazon";
    public static final String MARSHMALLOW = "marshmallow";
    public static final String DEV = "dev";
    public static final String MAGICTEL = "magictel";
    public static final String TSTORE = "tstore";
    public static final String PREPROD = "preprod";
    public static final String NEW_NAVIGATION = "newNavigation";
    /**
     * These four statics are not final and get no value here, so they stay null until something
     * assigns them.
     */
    public static String ApplicationId;
    public static String VersionName;
    public static String BuildType;
    public static String Flavour;
    
    
    /**
     * SOURCE retention means the compiler discards these marker annotations, so they are never
     * visible through reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Flavour {
    }
    
    @Retention(RetentionPolicy.SOURCE)
    public @interface BuildType {
    }
    
}
