/*
 * Stacks five header-plus-content cards in one FrameLayout so they fan out around a middle card.
 * init creates the cards, gives each one padding and scale from its distance to the middle, then
 * adds them so the middle card is drawn last. setData then fills the cards in list order, one
 * header per card, all sharing one content object.
 */
package net.brasaro.flights.dayview.view.aggregated;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.core.util.CoreUiUtil;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedContent;
import net.brasaro.platform.flights.pojo.aggregated.AggregatedHeader;

public class OnboardingAggregatedPriceAlertRecentSearchView extends FrameLayout {

    private static final int CARD_NUM = 5;
    private static final int HORIZONTAL_OFFSET_UNIT_IN_DP = 24;
    private static final int TOP_VERTICAL_PADDING_UNIT_IN_DP = 4;
    /**
     * Indexed by left-to-right position, which is not the order the cards are added as children.
     */
    List<AggregatedPriceAlertRecentSearchHeaderPlusContent> mContent;

    public OnboardingAggregatedPriceAlertRecentSearchView(Context context) {
        super(context);
        init();
    }

    public OnboardingAggregatedPriceAlertRecentSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OnboardingAggregatedPriceAlertRecentSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContent = new ArrayList<>();
        // Cards further from the middle one are pushed down and shrunk
        for (int i = 0, j = CARD_NUM / 2; i < CARD_NUM; i++) {
            mContent.add(new AggregatedPriceAlertRecentSearchHeaderPlusContent(getContext()));
            // With j = 2, the distance d = j - min(i, 4 - i) is 2, 1, 0, 1, 2 for i = 0..4. Left
            // padding is i × 24 dp and right padding is (4 - i) × 24 dp, so each card sits 24 dp
            // right of the one before. Top padding is d × 4 dp. For example, i = 1 gets 24 dp
            // left, 4 dp top and 72 dp right.
            mContent.get(i).setPadding(i * CoreUiUtil.dpToPx(HORIZONTAL_OFFSET_UNIT_IN_DP, getContext()), (j - Math.min(i, j * 2 - i)) * CoreUiUtil.dpToPx(TOP_VERTICAL_PADDING_UNIT_IN_DP, getContext()), (j * 2 - i) * CoreUiUtil.dpToPx(HORIZONTAL_OFFSET_UNIT_IN_DP, getContext()), 0);
            // Scale is 1 - 0.12 × d, giving 0.76, 0.88, 1.0, 0.88, 0.76 across the five cards.
            mContent.get(i).setScaleX(1.0f - (j - Math.min(i, j *2 - i)) * 0.12f);
            mContent.get(i).setScaleY(1.0f - (j - Math.min(i, j *2 - i)) * 0.12f);
        }
        // Outer cards are added first so the middle card is drawn on top
        for (int i = 0; i <= CARD_NUM / 2; i++) {
            if (i == CARD_NUM / 2) {
                addView(mContent.get(i));
            }
            else {
                addView(mContent.get(i));
                // CARD_NUM + ~i equals CARD_NUM - 1 - i, the mirror card. The add order is
                // therefore 0, 4, 1, 3 and finally 2.
                addView(mContent.get(CARD_NUM + ~i));
            }
        }
    }

    /**
     * Headers beyond the fifth are ignored. With fewer headers, the remaining cards are not
     * touched.
     */
    public void setData(List<AggregatedHeader> aggregatedHeaders, AggregatedContent aggregatedContent) {
        for (int i = 0; i < Math.min(CARD_NUM, aggregatedHeaders.size()); i++) {
            mContent.get(i).setData(aggregatedHeaders.get(i), aggregatedContent);
        }
    }
}
