/*
 * Inserts one sponsored image row, built from a native custom template ad, into a wrapped
 * adapter's list at a fixed position whenever ad data is loaded. updateNativeMPUItem copies the
 * ad's image and text assets into fields, which the row holder shows when it is created and
 * refreshes on each bind. getItemCount, getItemViewType and getPositionOfWrapped share one
 * condition, so rows at or after the inserted position map to the wrapped position minus one.
 * Impressions are reported when the holder is created, and a tap anywhere on the row reports a
 * click.
 */
package net.brasaro.flights.dayview.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import net.brasaro.flights.dayview.R;
import net.brasaro.go.core.adapter.WrappingRecyclerViewAdapter;

public class NativeMPURecyclerViewAdapter extends WrappingRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private static final String DFP_IMAGE_KEY = "image";
    private static final String DFP_PARTNER_LOGO_KEY = "partner_logo";
    private static final String DFP_SPONSORED_TEXT_KEY = "sponsored_text";
    private static final String DFP_CAMPAIGN_ID_KEY = "campaign_id";
    private static final String DFP_URL_KEY = "url";

    /**
     * Adapter position of the sponsored row, and the point from which wrapped positions shift by
     * one.
     */
    private final int mItemPosition;

    private boolean mHasInlineAd = false;
    private Drawable mMPUDrawable;
    private Drawable mPartnerLogoDrawable;
    private String mSponsoredText;
    private String mCampaignId;
    private String mUrl;

    private NativeMPUItemListener mListener;
    private NativeCustomTemplateAd mNativeAd;

    /**
     * Both callbacks receive the campaign id from the ad; the click callback also receives the
     * ad's url asset.
     */
    public interface NativeMPUItemListener {
        void onNativeMPUItemImpression(String pCampaignId);
        void onNativeMPUItemClicked(String pCampaignId, String pUrl);
    }

    public NativeMPURecyclerViewAdapter(RecyclerView.Adapter pWrappedAdapter, int pItemPosition, NativeMPUItemListener pListener) {
        super(pWrappedAdapter);
        mItemPosition = pItemPosition;
        mListener = pListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Impressions are reported once per created holder, not once per bind. They are reported
        // only when a listener is present, which also decides whether the ad's own impression is
        // recorded.
        if (viewType == ViewTypeConstantsPool.VIEW_TYPE_NATIVE_MPU) {

            if (mListener != null) {
                mListener.onNativeMPUItemImpression(mCampaignId);
                if(mNativeAd != null){
                    mNativeAd.recordImpression();
                }
            }

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_dayview_native_mpu, parent, false);
            viewHolder = new NativeMPUItemHolder(v, this, mSponsoredText, mMPUDrawable, mPartnerLogoDrawable);
        } else {
            viewHolder = mWrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The sponsored holder refreshes from the adapter's fields; other holders are bound by the
        // wrapped adapter at the shifted position.
        if (holder instanceof NativeMPUItemHolder) {
            ((NativeMPUItemHolder) holder).onBindViewHolder();
        } else {
            mWrappedAdapter.onBindViewHolder(holder, getPositionOfWrapped(position));
        }
    }

    @Override
    public int getItemCount() {
        // With mItemPosition 2, a wrapped count of 5 gives 6 rows with the ad at 2, a count of 2
        // gives 3 rows with the ad last, and a count of 1 gives 1 row without the ad.
        if (!mHasInlineAd) {
            return mWrappedAdapter.getItemCount();
        }

        if (mWrappedAdapter.getItemCount() >= mItemPosition) {
            return 1 + mWrappedAdapter.getItemCount();
        } else {
            return mWrappedAdapter.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (!mHasInlineAd) {
            return mWrappedAdapter.getItemViewType(getPositionOfWrapped(position));
        } else if (position == mItemPosition) {
            return ViewTypeConstantsPool.VIEW_TYPE_NATIVE_MPU;
        } else {
            return mWrappedAdapter.getItemViewType(getPositionOfWrapped(position));
        }
    }

    @Override
    protected boolean isPartOfWrappedAdapter(RecyclerView.ViewHolder pHolder) {
        return !(pHolder instanceof NativeMPUItemHolder);
    }

    /**
     * Clears only the flag; this class sends no change notification.
     */
    public void clearNativeMPUItem() {
        mHasInlineAd = false;
    }

    public void updateNativeMPUItem(NativeCustomTemplateAd pNativeAd) {
        // The flag is raised before the reads and lowered if any of them throws, for instance on a
        // null asset; fields read before the failure keep their new values. Every asset, the url
        // included, is required.
        mHasInlineAd = true;

        try {
            mNativeAd = pNativeAd;
            mPartnerLogoDrawable = pNativeAd.getImage(DFP_PARTNER_LOGO_KEY).getDrawable();
            mMPUDrawable = pNativeAd.getImage(DFP_IMAGE_KEY).getDrawable();
            mSponsoredText = pNativeAd.getText(DFP_SPONSORED_TEXT_KEY).toString();
            mCampaignId = pNativeAd.getText(DFP_CAMPAIGN_ID_KEY).toString();
            mUrl = pNativeAd.getText(DFP_URL_KEY).toString();

        } catch (Exception pE) {
            mHasInlineAd = false;
        }
    }

    /**
     * Example with mItemPosition 2 and the row shown: position 4 maps to wrapped position 3, and
     * position 1 stays 1.
     */
    private int getPositionOfWrapped(int position) {
        if (mHasInlineAd && position >= mItemPosition) {
            return position - 1;
        }
        return position;
    }

    /**
     * The listener runs before the ad click is recorded with the asset name NativeMPU, and nothing
     * happens without a listener.
     */
    private void onNativeMPUItemClicked() {
        if (mListener != null) {
            mListener.onNativeMPUItemClicked(mCampaignId, mUrl);
            if(mNativeAd != null) {
                mNativeAd.performClick("NativeMPU");
            }
        }
    }

    /**
     * The whole item view is clickable and routes taps to the adapter; the holder reads the
     * adapter's fields on bind.
     */
    public static class NativeMPUItemHolder extends RecyclerView.ViewHolder {

        ImageView mNativeMPU;
        ImageView mPartnerLogo;
        TextView mSponsoredText;
        private final NativeMPURecyclerViewAdapter mAdapter;

        public NativeMPUItemHolder(View itemView, NativeMPURecyclerViewAdapter pNativeMPURecyclerViewAdapter, String pSponsoredText,
                                   Drawable pMPUDrawable, Drawable pPartnerLogo) {
            super(itemView);
            this.mAdapter = pNativeMPURecyclerViewAdapter;
            mNativeMPU = (ImageView) itemView.findViewById(R.id.native_mpu);
            mPartnerLogo = (ImageView) itemView.findViewById(R.id.partner_logo);
            mSponsoredText = (TextView) itemView.findViewById(R.id.native_mpu_sponsored_text);

            mNativeMPU.setImageDrawable(pMPUDrawable);
            mPartnerLogo.setImageDrawable(pPartnerLogo);
            mSponsoredText.setText(pSponsoredText);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAdapter.onNativeMPUItemClicked();
                }
            });
        }

        /**
         * Null fields are skipped, so the views keep the values from construction or an earlier
         * bind.
         */
        public void onBindViewHolder() {
            if (mAdapter.mMPUDrawable != null) {
                mNativeMPU.setImageDrawable(mAdapter.mMPUDrawable);
            }

            if (mAdapter.mPartnerLogoDrawable != null) {
                mPartnerLogo.setImageDrawable(mAdapter.mPartnerLogoDrawable);
            }

            if (mAdapter.mSponsoredText != null) {
                mSponsoredText.setText(mAdapter.mSponsoredText);
            }
        }
    }
}
