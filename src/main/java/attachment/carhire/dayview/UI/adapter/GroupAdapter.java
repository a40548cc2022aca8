/*
 * Binds a list of car-hire quote groups into cards in a RecyclerView, one card per group.
 * onCreateViewHolder inflates the card layout once per holder, and the holder caches its child
 * views. onBindViewHolder then fills those views from the Group at that position: tags, deal
 * count, image, category, doors and car name, transmission, air conditioning, seats, bags and
 * price. All visible text comes from the LocalizationManager. A tap on a card passes its Group to
 * the Listener set through setOnGroupSelectedListener.
 */
package attachment.carhire.dayview.UI.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import attachment.carhire.dayview.R;

import com.bumptech.glide.Glide;
import com.brasaro.attachment.carhire.platform.core.util.TranslationDictionary;
import com.brasaro.sdk.carhiresdk.model.quotes.Group;

import java.util.List;

import net.brasaro.localization.manager.LocalizationManager;
import net.brasaro.platform.util.PlatformUiUtil;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    public static final String TAG = GroupAdapter.class.getSimpleName();
    /**
     * Threshold for the good-rating tag, compared with the group's max score; a score exactly 8
     * still gets the tag.
     */
    private static final double GOOD_RATING_SCORE = 8;
    private LocalizationManager mLocalizationManager;
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder always read the caller's
     * current list.
     */
    private List<Group> mGroupList;
    private Context mContext;
    private Listener mOnGroupSelectedListener;

    public GroupAdapter(Context context, List<Group> cheapQuotes, LocalizationManager localizationManager) {
        mContext = context;
        mGroupList = cheapQuotes;
        mLocalizationManager = localizationManager;
    }

    /**
     * The click handler calls this listener without a null check, so it must be set before any
     * card can be tapped.
     */
    public void setOnGroupSelectedListener(Listener onGroupSelectedListener) {
        mOnGroupSelectedListener = onGroupSelectedListener;
    }

    @Override
    public int getItemCount() {
        return mGroupList.size();
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder groupViewHolder, final int position) {
        final Group group = mGroupList.get(position);
        // A new click listener is set on every bind, so a recycled card always reports the group
        // now bound to it and never a stale one.
        groupViewHolder.vGroupCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mOnGroupSelectedListener.onGroupSelected(group);
            }
        });
        // Colour derived from the group's max score, used for the rating tag when the good-rating
        // threshold is met.
        int ratingAndDealsColor = PlatformUiUtil.getEndColorForRating(mContext, (float) group.getMaxScore());

        // Builds the top tag text from up to two parts. Position 0 with score 8.5 gives the
        // cheapest label, a comma and the good-rating label, and the rating colour set later
        // overrides the green. Position 3 with score 7 gives an empty string.
        StringBuilder topCellText = new StringBuilder("");
        if (position == 0) { // This is the cheapest group
            topCellText.append(mLocalizationManager.getLocalizedString("CarHire_Tag_Cheapest"));
            groupViewHolder.vRating.setTextColor(PlatformUiUtil.getColor(mContext, R.color.green_500));
        }
        if (group.getMaxScore() >= GOOD_RATING_SCORE) {
            if (position == 0) {
                topCellText.append(", ");
            }
            topCellText.append(mLocalizationManager.getLocalizedString("CarHire_Tag_GoodRating"));
            groupViewHolder.vRating.setTextColor(ratingAndDealsColor);
        }
        // An empty tag hides the view, and both branches set visibility, so a recycled card never
        // keeps the previous card's tag.
        if (topCellText.toString().isEmpty()) {
            groupViewHolder.vRating.setVisibility(View.GONE);
        } else {
            groupViewHolder.vRating.setVisibility(View.VISIBLE);
            groupViewHolder.vRating.setText(topCellText.toString());
        }

        // Exactly one quote uses the singular label. Any other count, including 0, is passed to
        // the count-formatted label.
        if (group.getQuotes().size() == 1) {
            groupViewHolder.vDealsNumber.setText(mLocalizationManager.getLocalizedString("CarHire_Tag_OneDeal"));
        } else {
            groupViewHolder.vDealsNumber.setText(mLocalizationManager.getLocalizedString("CarHire_Tag_NumberOfDeals", group.getQuotes().size()));
        }

        // Glide loads the group's image asynchronously into the card's image view, using this
        // adapter's context.
        Glide.with(mContext).load(group.getImageUrl()).into(groupViewHolder.vCarImage);

        String carClassTranslationKey = "";
        // Car classes missing from the dictionary leave the key empty; no class text is chosen
        // here.
        if (TranslationDictionary.sCarCategory.containsKey(group.getCarClass())) {
            carClassTranslationKey = TranslationDictionary.sCarCategory.get(group.getCarClass());
        }
        groupViewHolder.vCategory.setText(mLocalizationManager.getLocalizedString(carClassTranslationKey));

        String carDoorsAndName;
        // When the door count has a dictionary entry, its label and the "similar car" caption are
        // joined through the interpunct template; otherwise only the caption is shown.
        if (TranslationDictionary.sCaType.containsKey(group.getNumberOfDoors())) {
            carDoorsAndName = mLocalizationManager.getLocalizedString("CarHire_Common_Interpunct", mLocalizationManager.getLocalizedString(TranslationDictionary.sCaType.get(group.getNumberOfDoors())),
                    mLocalizationManager.getLocalizedString("CarHire_Common_ImageCaptionSimilarWithCar", group.getCarName()));
        } else {
            carDoorsAndName = mLocalizationManager.getLocalizedString("CarHire_Common_ImageCaptionSimilarWithCar", group.getCarName());
        }

        groupViewHolder.vDoorsNumberAndCarName.setText(carDoorsAndName);

        // Transmission is matched case-insensitively against "automatic" and "manual"; any other
        // value shows a blank label.
        groupViewHolder.vGear.setText(group.getTransmission().toLowerCase().equals("automatic") ? mLocalizationManager.getLocalizedString("CarHire_Car_Transmission_Automatic_Shortest")
                : group.getTransmission().toLowerCase().equals("manual") ? mLocalizationManager.getLocalizedString("CarHire_Car_Transmission_Manual_Shortest")
                : "");


        // One visibility value is used for both the label and its icon, so they always appear or
        // disappear together.
        int isAC = group.isAirConditioning() ? View.VISIBLE : View.GONE;
        groupViewHolder.vAirConditioning.setVisibility(isAC);
        groupViewHolder.vAirConditioningIcon.setVisibility(isAC);
        groupViewHolder.vAirConditioning.setText(mLocalizationManager.getLocalizedString("CarHire_Car_Property_AirConditioning_Shortest"));
        groupViewHolder.vSeats.setText(String.valueOf(group.getMaxSeats()));
        groupViewHolder.vBags.setText(String.valueOf(group.getMaxBags()));
        // Shows the group's minimum price as localized currency.
        groupViewHolder.vPrice.setText(mLocalizationManager.getLocalizedCurrency(group.getMinPrice(), true, 0));
        groupViewHolder.vSelect.setText(mLocalizationManager.getLocalizedString("CarHire_Common_SelectButtonTitleCaps"));

    }

    @Override
    public GroupViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // Inflated with attachToRoot false, so RecyclerView attaches the view itself.
        final View itemView = LayoutInflater.from(mContext).inflate(R.layout.carhire_card_view_group, viewGroup, false);
        return new GroupViewHolder(itemView);
    }

    public interface Listener {
        void onGroupSelected(Group group);
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        private View vGroupCardView;
        private TextView vRating;
        private TextView vDealsNumber;
        private ImageView vCarImage;
        private TextView vCategory;
        private TextView vDoorsNumberAndCarName;
        private TextView vGear;
        private TextView vAirConditioning;
        private ImageView vAirConditioningIcon;
        private TextView vSeats;
        private TextView vBags;
        private TextView vPrice;
        private TextView vSelect;


        /**
         * Each child view is looked up once per inflated card, so binding does not repeat the
         * lookups.
         */
        public GroupViewHolder(View v) {
            super(v);
            vGroupCardView = v.findViewById(R.id.groupCardView);
            vRating = (TextView) v.findViewById(R.id.txtCarhireRating);
            vDealsNumber = (TextView) v.findViewById(R.id.txtCarhireDealsNumber);
            vCarImage = (ImageView) v.findViewById(R.id.carImage);
            vCategory = (TextView) v.findViewById(R.id.txtCategory);
            vDoorsNumberAndCarName = (TextView) v.findViewById(R.id.txtDoorsNumberAndCarName);
            vGear = (TextView) v.findViewById(R.id.groupGear);
            vAirConditioning = (TextView) v.findViewById(R.id.groupAirConditioning);
            vAirConditioningIcon = (ImageView) v.findViewById(R.id.groupAirConditioningIcon);
            vSeats = (TextView) v.findViewById(R.id.groupSeats);
            vBags = (TextView) v.findViewById(R.id.groupBags);
            vPrice = (TextView) v.findViewById(R.id.txtPrice);
            vSelect = (TextView) v.findViewById(R.id.selectText);
        }
    }

}
