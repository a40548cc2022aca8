/*
 * Bottom sheet describing a booking provider: show packs the provider name, id and URLs into
 * fragment arguments, onCreate injects the translation manager and reads them back, and
 * onCreateDialog builds the sheet from them. Localised strings have their {name} and {provider}
 * placeholders replaced by the provider name, and the logo is loaded with Glide from a server path
 * built from the provider id. The book-direct button dismisses the sheet and publishes a redirect
 * event on TotemEventBus, while a clickable span at the end of the support text opens the support
 * URL in another activity. The sheet opens fully expanded.
 */
package net.brasaro.facilitatedbooking.ui.summary;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import javax.inject.Inject;

import net.brasaro.facilitatedbooking.data.api.FacilitatedBookingApiModule;
import net.brasaro.facilitatedbooking.data.DaggerApplicationComponent;
import net.brasaro.facilitatedbooking.data.FaBActionEvent;
import net.brasaro.facilitatedbooking.data.TranslationManager;
import net.brasaro.facilitatedbooking.util.CustomClickSpannable;
import net.brasaro.skyscannerfacilitatedbookingandroid.R;
import net.brasaro.totem.android.lib.util.TotemEventBus;

public class FaBProviderInfoBottomSheet extends BottomSheetDialogFragment {

    public static final String MATCHER_NAME = "{name}";
    private static final String MESSAGE_DIALOG = "BOTTOM_SHEET_DIALOG";
    private static final String PROVIDER_NAME = "provider_name";
    private static final String PROVIDER_ID = "provider_id";
    private static final String PROVIDER_URL = "provider_url";
    private static final String PROVIDER_SUPPORT_URL = "provider_support_url";
    private static final String PROVIDER_BOOK_DIRECT_URL = "book_direct_url";
    private final String MATCHER_PROVIDER = "{provider}";
    @Inject
    TranslationManager translationManager;
    private String providerName;
    private String providerId;
    private String providerUrl;
    private String providerSupportUrl;
    private String bookDirectUrl;

    /**
     * An IllegalStateException from showing, as when the activity's state is already saved, is
     * only logged, and the fragment is still returned even though it is not on screen.
     */
    public static FaBProviderInfoBottomSheet show(AppCompatActivity context, String providerName, String providerId, String providerUrl, String supportUrl, String bookDirectUrl) {
        FaBProviderInfoBottomSheet dialog = new FaBProviderInfoBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString(PROVIDER_NAME, providerName);
        bundle.putString(PROVIDER_ID, providerId);
        bundle.putString(PROVIDER_URL, providerUrl);
        bundle.putString(PROVIDER_SUPPORT_URL, supportUrl);
        bundle.putString(PROVIDER_BOOK_DIRECT_URL, bookDirectUrl);
        dialog.setArguments(bundle);
        try {
            dialog.show(context.getSupportFragmentManager(), MESSAGE_DIALOG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateDialog reads translationManager; the values
        // come from arguments because those survive the fragment being recreated.
        DaggerApplicationComponent.builder().build().inject(this);
        providerName = getArguments().getString(PROVIDER_NAME);
        providerId = getArguments().getString(PROVIDER_ID);
        providerUrl = getArguments().getString(PROVIDER_URL);
        providerSupportUrl = getArguments().getString(PROVIDER_SUPPORT_URL);
        bookDirectUrl = getArguments().getString(PROVIDER_BOOK_DIRECT_URL);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(R.layout.fab_provider_info);
        ImageView closeImageView = (ImageView) dialog.findViewById(R.id.fab_provider_info_close_image_view);
        ImageView logoImageView = (ImageView) dialog.findViewById(R.id.fab_provider_info_logo_image_view);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.fab_provider_info_title_text_view);
        TextView bodyTextView = (TextView) dialog.findViewById(R.id.fab_provider_info_text_view);
        Button bookDirectButton = (Button) dialog.findViewById(R.id.fab_provider_info_book_direct_button);
        TextView supportTextView = (TextView) dialog.findViewById(R.id.fab_provider_support_info_text_view);

        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The provider id is substituted into the image path before serverUrl resolves it.
        String url = FacilitatedBookingApiModule.serverUrl("https://secure.example/images/facilitated_booking/{id}.png".replace("{id}", providerId));
        Glide.with(this).load(url).into(logoImageView);

        // String.replace swaps every occurrence of {name}; for a provider named Acme, "About
        // {name}" becomes "About Acme".
        titleTextView.setText(translationManager.getLocalisedString("FAB_ProviderInfoTitle").replace(MATCHER_NAME, providerName));

        // The body text may use either placeholder, so both are replaced.
        bodyTextView.setText(translationManager.getLocalisedString("FAB_ProviderInfoMessage").replace(MATCHER_PROVIDER, providerName).replace(MATCHER_NAME, providerName));

        bookDirectButton.setText(translationManager.getLocalisedString("FAB_ProviderBookDirect").replace(MATCHER_NAME, providerName));

        bookDirectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // providerUrl wins when it is non-empty; a null or empty providerUrl falls back to
                // bookDirectUrl. The redirect itself is left to whoever handles the published
                // event.
                String redirectUrl = TextUtils.isEmpty(providerUrl) ? bookDirectUrl : providerUrl;
                TotemEventBus.INSTANCE.publish(new FaBActionEvent("", "REDIRECT_PARTNER", redirectUrl));
            }
        });


        String linkText = translationManager.getLocalisedString("FAB_ProviderSupportLinkMessage").replace(MATCHER_PROVIDER, providerName);
        // The link text must stay the last part of this string, because the span below is placed
        // by counting back from the end.
        String tmpSupportText = String.format("%s:\n%s\n%s",
                translationManager.getLocalisedString("FAB_ProviderSupportTitle"),
                translationManager.getLocalisedString("FAB_ProviderSupportMessage").replace(MATCHER_PROVIDER, providerName),
                linkText);

        SpannableString supportText = new SpannableString(tmpSupportText);

        // Clicking fires a view intent built from the span's action and URL, here ACTION_VIEW and
        // providerSupportUrl.
        CustomClickSpannable linkSpan = new CustomClickSpannable(providerSupportUrl, Intent.ACTION_VIEW, getResources().getColor(R.color.blue500)) {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getAction(), Uri.parse(getUrl()));
                getContext().startActivity(intent);

            }
        };
        // The span covers the final linkText.length() characters: for a 60-character text with a
        // 15-character link, start is 45 and the span runs from 45 to 60.
        int start = supportText.length() - linkText.length();
        supportText.setSpan(linkSpan, start, supportText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        supportTextView.setText(supportText);
        // Without LinkMovementMethod the TextView would not route taps to the clickable span.
        supportTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Runs once the sheet is shown, when design_bottom_sheet exists, and forces the expanded
        // state so the whole content shows instead of the collapsed peek height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(android.support.design.R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;

    }
}
