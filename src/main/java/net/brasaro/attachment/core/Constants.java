/*
 * Shared string constants: three Unicode directional formatting characters that TransformerUtil
 * strips, and two fixed app-name strings, one for phones and one for tablets.
 */
package net.brasaro.attachment.core;

public class Constants {
	public static final String LEFT_TO_RIGHT_START = "\u202A";
	public static final String LEFT_TO_RIGHT_END = "\u202C";
    public static final String LEFT_TO_RIGHT_FULL_END = "\u200E";

    public static final String APP_NAME_PHONE_FOR_CLICK_ID = "goAndroidMobile";
    public static final String APP_NAME_TABLET_FOR_CLICK_ID = "goAndroidTablets";
}
