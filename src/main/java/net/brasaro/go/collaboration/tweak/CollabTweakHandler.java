/*
 * Connects the collaboration module to the tweak system. It accepts two tweak ids, which are
 * string resource ids, and offers the chat environment choices from a string array resource. The
 * reset-user action becomes a call on the message client.
 */
package net.brasaro.go.collaboration.tweak;

import android.content.Context;

import com.google.common.collect.Lists;

import java.util.List;

import net.brasaro.go.collaboration.CollabMessageClient;
import net.brasaro.go.collaboration.R;
import net.brasaro.go.core.tweak.TweakHandler;

public class CollabTweakHandler implements TweakHandler {

    Context mContext;
    CollabMessageClient mMessageClient;

    public CollabTweakHandler(Context context, CollabMessageClient messageClient) {
        mContext = context;
        mMessageClient = messageClient;
    }

    @Override
    public boolean isCanHandleTweak(int tweakName) {
        // Tweak ids are string resource ids, so only these two exact values are accepted.
        return tweakName == R.string.chat_environment || tweakName == R.string.tweak_collab_reset_user;
    }

    @Override
    public List<String> getTweakSelectorList(int tweakName) {
        if (tweakName == R.string.chat_environment) {
            return Lists.newArrayList(mContext.getResources().getStringArray(R.array.chat_environment_list));
        }
        // A null return means this tweak has no selector list; the reset-user tweak is an action
        // only.
        return null;
    }

    @Override
    public boolean onTweakActionClicked(int tweakName) {
        boolean processed = false;
        if (tweakName == R.string.tweak_collab_reset_user) {
            mMessageClient.resetUser();
            processed = true;
        }

        return processed;
    }
}
