package net.brasaro.go.core.fragment.callback;

import android.content.Intent;

public interface BottomSheetDialogCallback {


    /**
     * Receives the share Intent along with the email subject and opening text to use with it.
     */
    public void getShareContent(Intent shareIntent, String emailSubject, String emailOpenText);

    /*
    * This callback method is fired when one of the share
    * options are tapped.
    * */
    public void shareViaTapped(String appID);
}
