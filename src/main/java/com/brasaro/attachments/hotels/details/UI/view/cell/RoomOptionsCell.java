/*
 * Renders one room offer row with a book button, a current price and an info button, built on the
 * shared fields of its base cell. Dependencies are injected in the constructor, so they are in
 * place before any render or click. Tapping book with a non-empty master booking URL logs an
 * analytics event and hands the URL, tagged with this cell's UUID, to the callback given at
 * construction. Tapping info opens a popup dialog with the offer's info text when there is any.
 */
package com.brasaro.attachments.hotels.details.UI.view.cell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.details.UI.fragment.RoomOfferPopupDialogFragment;
import com.brasaro.attachments.hotels.details.UI.view.cell.base.RoomOptionsBaseCell;
import com.brasaro.attachments.hotels.details.core.util.UUIDHelper;
import com.brasaro.attachments.hotels.details.di.HotelsDetailsComponentProvider;

import java.util.Map;

import net.brasaro.analyticscore.AnalyticsDispatcher;
import net.brasaro.analyticscore.AnalyticsEvent;
import net.brasaro.analyticscore.dataprovider.ExtensionDataProvider;
import net.brasaro.analyticscore.parentpicker.ParentPicker;
import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.go.core.view.GoButton;

public class RoomOptionsCell extends RoomOptionsBaseCell implements View.OnClickListener {

    private ParentPicker mParentPicker;
    private TextView mCurrentPrice;
    private RoomOptionClickedCallback mRoomOptionClickedCallback;

    /**
     * parentPicker is the analytics parent for the book event; the callback receives the finished
     * booking URL.
     */
    public RoomOptionsCell(Context context, ParentPicker parentPicker, RoomOptionClickedCallback roomOptionClickedCallback) {
        super(context);

        mParentPicker = parentPicker;
        mRoomOptionClickedCallback = roomOptionClickedCallback;

        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        // Called from the constructor, so injection finishes before render or onClick can run;
        // each cell gets its own UUIDHelper for the uauid value.
        HotelsDetailsComponentProvider.getHotelsAttachmentDetailsComponent().inject(this);
        mUUIDHelper = new UUIDHelper();
    }


    @Override
    public void render() {
        // The base render runs first, so the book label and price set below take precedence over
        // any text it put on those views.
        super.render();

        this.mBookButton.setText(mLocalizationManager.getLocalizedString(R.string.common_gotositebuttontitlecaps));
        this.mCurrentPrice.setText(mLocalizationManager.getLocalizedCurrency(mPrice, true));
    }

    @Override
    protected View initView(LayoutInflater inflater) {
        this.mRoot = inflater.inflate(R.layout.cell_detail_room_options_new, this, false);

        mDivider = mRoot.findViewById(R.id.div);
        // The root gets no click listener; only the book and info buttons are routed to onClick.
        mRoot.setOnClickListener(null);

        mRoomType = (TextView) mRoot.findViewById(R.id.roomType);
        mTagHolder = mRoot.findViewById(R.id.tag_holder);
        mOfficial = (TextView) mRoot.findViewById(R.id.official);
        mOldPrice = (TextView) mRoot.findViewById(R.id.oldprice);
        mCurrentPrice = (TextView) mRoot.findViewById(R.id.currentprice);
        mAvailableRoomsLeft = (TextView) mRoot.findViewById(R.id.available_rooms_left);

        mBookButton = (GoButton) mRoot.findViewById(R.id.book);
        mBookButton.setOnClickListener(this);

        mLogo = (ImageView) mRoot.findViewById(R.id.logo);

        mImageFlipper = (ViewFlipper) mRoot.findViewById(R.id.logoFlipper);
        mMoreInfoButton = (ImageView) mRoot.findViewById(R.id.infoImage);
        mCancellationHolder = mRoot.findViewById(R.id.cancellationHolder);
        mInfoCancellation = (TextView) mRoot.findViewById(R.id.infoCancellation);
        mInfoBreakfast = (TextView) mRoot.findViewById(R.id.infoBreakfast);
        mFallbackTitle = (TextView) mRoot.findViewById(R.id.fallbackTitle);

        // Adds strike-through to the old price while keeping the view's other paint flags.
        mOldPrice.setPaintFlags(mOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mMoreInfoButton.setOnClickListener(this);

        // Enlarge the touch area of the info button once it is laid out
        mMoreInfoButton.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout via post, since the hit rect is empty before the button is
                // laid out; the rect is in the parent's coordinates, which is why the delegate is
                // set on the parent.
                Rect bounds = new Rect();
                mMoreInfoButton.getHitRect(bounds);
                // Grows the touch area by 36 dp in pixels on every side, e.g. at density 1 a 24 px
                // wide button becomes 24 + 2 × 36 = 96 px wide to touch.
                int MAGIC_NUMBER = CoreUiUtil.dpToPx(36, RoomOptionsCell.this.getContext());
                bounds.left -= MAGIC_NUMBER;
                bounds.top -= MAGIC_NUMBER;
                bounds.right += MAGIC_NUMBER;
                bounds.bottom += MAGIC_NUMBER;
                // A parent holds one TouchDelegate, so this replaces any delegate it already had.
                infoExtendedTouchDeletegate = new TouchDelegate(bounds, mMoreInfoButton);
                ((View) mMoreInfoButton.getParent()).setTouchDelegate(infoExtendedTouchDeletegate);
            }
        });

        return mRoot;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.book) {
            // Nothing happens when the offer has no master booking URL.
            if (!TextUtils.isEmpty(mModel.getRoomOfferModel().getMasterBookingUrl())) {
                // The provider adds the offer name, this cell's position and the provider id to
                // the event context when the dispatcher calls fillContext.
                AnalyticsDispatcher.getInstance().logSpecial(AnalyticsEvent.EVENT, mParentPicker,
                        getResources().getString(R.string.analytics_name_hotels_details_book_now_button), new ExtensionDataProvider() {
                            @Override
                            public void fillContext(Map<String, Object> context) {
                                context.putAll(mDetailsPageAnalyticsHelper.processDataForBookNowButton(
                                        mModel.getRoomOfferModel().getName(),
                                        mPosition,
                                        mModel.getRoomOfferModel().getProviderId()
                                ));
                            }
                        });

                // The UUID is joined with '&', so the master URL is expected to already carry a
                // query string.
                String url = mModel.getRoomOfferModel().getMasterBookingUrl() + "&uauid=" + mUUIDHelper.getUUID();
                mRoomOptionClickedCallback.onRoomOptionWithBookingUrlClicked(url);
            }
        } else if (id == R.id.infoImage) {
            // An empty info string shows no popup.
            String info = getInfoString();
            if (!TextUtils.isEmpty(info)) {
                RoomOfferPopupDialogFragment dialog = new RoomOfferPopupDialogFragment();

                Bundle args = new Bundle();
                // The dialog receives the text under the "content" key.
                args.putString("content", info);

                dialog.setArguments(args);
                // The cast requires this cell to be created with an Activity context; the dialog
                // is shown under the tag popupf.
                dialog.show(((Activity) this.getContext()).getFragmentManager(), "popupf");
            }
        }
    }

    /**
     * Receives the full booking URL, including the uauid parameter, when the book button is
     * tapped.
     */
    public interface RoomOptionClickedCallback{
        void onRoomOptionWithBookingUrlClicked(String url);
    }
}
