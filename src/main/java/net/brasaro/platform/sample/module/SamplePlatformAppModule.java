/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package net.brasaro.platform.sample.module;

public class SamplePlatformAppModule {

}
