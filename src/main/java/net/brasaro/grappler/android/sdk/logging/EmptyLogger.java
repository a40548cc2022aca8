/*
 * Every method ignores its arguments, so this can replace AndroidLogger wherever a StatusLogger is
 * expected and produce no output.
 */
package net.brasaro.grappler.android.sdk.logging;

public class EmptyLogger implements StatusLogger {
    @Override
    public void e(String pTag, String pMessage, Throwable pException) {
        // do nothing
    }

    @Override
    public void wtf(String pTag, String pMessage) {
        // do nothing
    }

    @Override
    public void d(String pTag, String pMessage) {
        // do nothing
    }

    @Override
    public void v(String pTag, String pMessage) {
        // do nothing
    }
}
