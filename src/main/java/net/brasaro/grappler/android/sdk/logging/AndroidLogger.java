/*
 * Forwards each StatusLogger call unchanged to android.util.Log at the matching level, under the
 * caller's tag.
 */
package net.brasaro.grappler.android.sdk.logging;

import android.util.Log;

public class AndroidLogger implements StatusLogger {
    @Override
    public void e(String pTag, String pMessage, Throwable pException) {
        // Only the error level carries a throwable, whose stack trace Log appends to the message.
        Log.e(pTag, pMessage, pException);
    }

    @Override
    public void wtf(String pTag, String pMessage) {
        Log.wtf(pTag, pMessage); 
    }

    @Override
    public void d(String pTag, String pMessage) {
        Log.d(pTag, pMessage);
    }

    @Override
    public void v(String pTag, String pMessage) {
        Log.v(pTag, pMessage);
    }
}
