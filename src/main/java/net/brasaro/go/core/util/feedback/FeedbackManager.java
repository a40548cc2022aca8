/*
 * Lifecycle hooks: onResume receives the root View, onPause takes none.
 */
package net.brasaro.go.core.util.feedback;

import android.view.View;

public interface FeedbackManager {

    void onResume(View rootView);
    void onPause();
}
