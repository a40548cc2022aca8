/*
 * Returns the view for a list position, given a context and an existing view.
 */
package com.brasaro.attachments.hotels.details.UI.listener;

import android.content.Context;
import android.view.View;

public interface ViewBuilder {

    View buildView(Context context, View view, int position);
}
