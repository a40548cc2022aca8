/*
 * Dialog that shows a localized title, message and button label, each taken from a string resource
 * id in its arguments, and sends the user to a store listing when the button is pressed.
 * newInstance packs the three ids into the argument Bundle. onCreateView reads them back, resolves
 * them through the activity's LocalizationManager and fills the views of the inflated layout. A
 * button click opens the listing and then logs an analytics event.
 */
package net.brasaro.go.fragment.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.go.R;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.localization.manager.LocalizationManager;

public class UserMigrationDialogFragment extends DialogFragment
{
    /**
     * Simple class name, usable as a tag when showing the dialog.
     */
    public static final String TAG = UserMigrationDialogFragment.class.getSimpleName();

    /**
     * Keys of the argument Bundle written by newInstance and read back in onCreateView.
     */
    private static final String BUNDLE_KEY_DESC = "desc";
    private static final String BUNDLE_KEY_TITLE = "title";
    private static final String BUNDLE_KEY_BUTTON = "button";

    Button btnStore;

    TextView migrTextView;

    TextView actionBar;

    private Context mContext;
    LocalizationManager mLocalizationManager;

    /**
     * An empty public constructor lets the framework recreate the fragment, which is why arguments
     * travel in a Bundle instead of constructor parameters.
     */
    public UserMigrationDialogFragment()
    {

    }

    /**
     * Arguments set here survive recreation, so the three ids are still present when onCreateView
     * reads them.
     */
    public static UserMigrationDialogFragment newInstance(int pTitleRes, int pDescRes, int pButtonRes)
    {
        UserMigrationDialogFragment instance = new UserMigrationDialogFragment();
        Bundle args = new Bundle();
        args.putInt(BUNDLE_KEY_TITLE, pTitleRes);
        args.putInt(BUNDLE_KEY_DESC, pDescRes);
        args.putInt(BUNDLE_KEY_BUTTON, pButtonRes);

        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.migration_dialogfragment, container);
        // Removes the dialog title; the feature must be requested before the dialog's content is
        // set, which DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Cached for the click listener, which needs a Context to resolve the analytics event
        // name.
        mContext = getContext();

        mLocalizationManager = CoreUiUtil.getLocalizationManager(getActivity());

        // Each id is resolved through the localization manager rather than plain Android
        // resources.
        String dialogText = mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_TITLE));
        String popupText = mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_DESC));
        String buttonText = mLocalizationManager.getLocalizedString(getArguments().getInt(BUNDLE_KEY_BUTTON));

        btnStore = (Button) view.findViewById(R.id.btnYes);
        migrTextView = (TextView) view.findViewById(R.id.migrationTextView);
        actionBar = (TextView) view.findViewById(R.id.action_bar_title);
        actionBar.setText(dialogText);
        migrTextView.setText(popupText);
        btnStore.setText(buttonText);

        btnStore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The store is opened before the tap is logged, so the event is logged even when
                // the fallback path ran.
                onStoreNavigationClick();

                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT,
                        mContext.getString(R.string.analytics_name_event_migration_popup_store_button_tapped));
            }
        });

        return view;
    }

    public void onStoreNavigationClick()
    {
        try
        {
            // Tries the market scheme first; if no app handles it, ActivityNotFoundException leads
            // to the web store listing below.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=net.brasaro.android.main")));
        }
        catch (ActivityNotFoundException e)
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=net.brasaro.android.main")));
        }
    }
}
