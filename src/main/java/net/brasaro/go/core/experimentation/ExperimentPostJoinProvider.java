/*
 * Keeps one optional callback, replaced on each set, and runs it on demand; with none set, running
 * does nothing.
 */
package net.brasaro.go.core.experimentation;

public class ExperimentPostJoinProvider {
    private Runnable mPostJoinAction;

    public void setPostJoinAction(Runnable postJoinAction) {
        mPostJoinAction = postJoinAction;
    }

    public void runPostJoinAction() {
        if (mPostJoinAction != null) {
            mPostJoinAction.run();
        }
    }
}
