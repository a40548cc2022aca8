/*
 * Holds one mutable static flag, false until some code sets it.
 */
package net.brasaro.go.core;

public class CoreBuildConfig {

    public static boolean AnalyticsLogcatEnabled;
}
