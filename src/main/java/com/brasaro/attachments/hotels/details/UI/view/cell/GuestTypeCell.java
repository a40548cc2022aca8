/*
 * Shows a guest category name with its percentage; the text is set only through init, while
 * setModel and render leave the views unchanged.
 */
package com.brasaro.attachments.hotels.details.UI.view.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasaro.attachments.hotels.details.R;
import com.brasaro.sdk.hotelssdk.model.prices.ReviewItemViewModel;

import net.brasaro.attachment.UI.view.base.BaseContentCell;

/**
 * Shows a guest category with its percentage
 */
public class GuestTypeCell extends BaseContentCell<ReviewItemViewModel>{

    TextView mPercent;
    TextView mText;

    public GuestTypeCell(Context context) {
        super(context);
    }

    @Override
    protected void setModel(ReviewItemViewModel model) {

    }

    @Override
    protected void render() {

    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // init writes to the views bound here, so it must be called after initView.
        View root = inflater.inflate(R.layout.cell_guest_type,this,false);
        mText = (TextView)root.findViewById(R.id.guestCategoryName);
        mPercent = (TextView)root.findViewById(R.id.guestCategoryPercentage);

        return root;
    }

    public void init(String category, String percentage){
        // The %% escape adds a literal percent sign, so "42" displays as 42%.
        mPercent.setText(String.format("%s%%", percentage));
        mText.setText(category);
    }

}
