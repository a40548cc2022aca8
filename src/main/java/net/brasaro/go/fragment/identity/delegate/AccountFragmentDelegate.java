package net.brasaro.go.fragment.identity.delegate;

import android.content.Intent;

/**
 * A delegate for passing an activity result on to a fragment.
 */
public interface AccountFragmentDelegate {

    /**
     * The arguments follow Activity.onActivityResult, and data may be null there.
     */
    void onGetActivityResult(final int requestCode, final int responseCode, final Intent data);
}
