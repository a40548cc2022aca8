/*
 * Shows one review category: its name, its quote snippets joined into one line, and its score in a
 * rounded badge coloured by the rating. Callers fill it through init, which stores the rating and
 * redraws the badge; setModel only stores the model and render does nothing.
 */
package com.brasaro.attachments.hotels.details.UI.view.cell;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasaro.attachments.hotels.details.R;
import com.brasaro.attachments.hotels.platform.core.util.HotelsTransformerUtil;
import com.brasaro.sdk.hotelssdk.model.prices.ReviewItemViewModel;

import java.util.List;

import net.brasaro.attachment.UI.view.base.BaseContentCell;
import net.brasaro.attachment.di.CoreAttachmentComponentProvider;
import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformUiUtil;

/**
 * Shows a review category with its rating and quote snippets
 */
public class ReviewCell extends BaseContentCell<ReviewItemViewModel> {

    private TextView mCoutingPart;
    private TextView mQuotes;
    private TextView mTitlePart;

    /**
     * Stays -1 until init supplies a rating; drawCircle reads this stored value rather than a
     * parameter.
     */
    private float mRating = -1;

    public ReviewCell(Context context) {
        super(context);
        // No component injects this cell: BaseContentCell's own mLocalizationManager (read by the score badge) is set here.
        mLocalizationManager = CoreAttachmentComponentProvider.getCoreAttachmentComponent().provideLocalizationManager();
    }


    public ReviewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReviewCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void setModel(ReviewItemViewModel model) {
        mModel = model;
    }

    @Override
    protected void render() {

    }

    @Override
    protected View initView(LayoutInflater inflater) {

        View root = inflater.inflate(R.layout.cell_review, this, false);

        mCoutingPart = (TextView) root.findViewById(R.id.guestRatingScore);
        mQuotes = (TextView) root.findViewById(R.id.guestRatingSnippets);
        mTitlePart = (TextView) root.findViewById(R.id.guestRatingCategory);
        return root;
    }

    /**
     * Redraws the score badge from the stored rating with a corner radius of 20 and the cell's
     * localization manager.
     */
    public void drawCircle() {
        initValueField(getContext(), mRating, mCoutingPart, 20, this.mLocalizationManager);
    }

    /**
     * quotes must not be null; an empty list leaves the snippet text empty.
     */
    public void init(float rating, String itemName, List<String> quotes) {

        mTitlePart.setText(itemName);

        StringBuilder quotesString = new StringBuilder();
        //wrap each quotes with quotes!
        for (int i = 0; i < quotes.size(); i++) {
            // Each quote is enclosed in a pair of the same typographic mark and separated by a
            // comma and space, e.g. clean and quiet become “clean“, “quiet“.
            quotesString.append("“");
            quotesString.append(quotes.get(i));
            quotesString.append("“");

            if (i < quotes.size() - 1) {
                quotesString.append(", ");
            }
        }

        mQuotes.setText(quotesString.toString());

        // The rating is stored before drawCircle because drawCircle reads mRating.
        mRating = rating;
        drawCircle();
    }

    private static void initValueField(Context context, float rating, TextView mValue, float cornerRadiusDp, LocalizationManager localizationDataProvider) {
        // The value returned for the rating is used directly as the badge's paint colour.
        int endColorId = PlatformUiUtil.getEndColorForRating(context, rating);


        // Ratings of 9.95 and up are formatted from the fixed value 10.01 instead of the rating
        // itself; lower ratings are formatted as given.
        if (rating >= 9.95) {
            mValue.setText(HotelsTransformerUtil.transformFloatToUI(10.01f, localizationDataProvider));
        } else {
            mValue.setText(HotelsTransformerUtil.transformFloatToUI(rating, localizationDataProvider));
        }

        float cornerRadius = cornerRadiusDp;
        // RoundRectShape takes eight radii, an x and y pair for each of the four corners, all
        // equal here; the null inset and inner radii give a solid filled shape.
        float[] outerR =
                new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};

        ShapeDrawable bigerCircle = new ShapeDrawable(new RoundRectShape(outerR, null, null));
        bigerCircle.getPaint().setColor(endColorId);

        mValue.setBackground(bigerCircle);
    }
}
