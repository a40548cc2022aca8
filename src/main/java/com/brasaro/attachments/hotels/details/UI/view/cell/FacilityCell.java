/*
 * Shows a facility's title and, below it, its details joined into one comma-separated line, hiding
 * the description when there are no details.
 */
package com.brasaro.attachments.hotels.details.UI.view.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasaro.attachments.hotels.details.R;
import com.brasaro.sdk.hotelssdk.model.prices.FacilitiesViewModel;

import net.brasaro.attachment.UI.view.base.BaseContentCell;

/**
 * A reusable "Facility" cell
 * 
 */
public class FacilityCell extends BaseContentCell<FacilitiesViewModel> {

	TextView mTitle;
    TextView mDesc;

	public FacilityCell(Context context) {
		super(context);
	}

    @Override
    protected void setModel(FacilitiesViewModel model) {
        // Only stores the model; render reads it later, after initView has bound the two text
        // views.
        mModel = model;
    }

    @Override
    protected void render() {
        mTitle.setText(mModel.getTitle());

        // A null or empty detail list hides the description instead of showing an empty line.
        if(mModel.getDetails()==null || mModel.getDetails().isEmpty()){
            mDesc.setVisibility(GONE);
        }else{
            StringBuilder details = new StringBuilder();
            for(int i = 0;i<mModel.getDetails().size();i++){
                // Every item but the last is followed by a comma and space, e.g. Wifi, Pool and
                // Bar become "Wifi, Pool, Bar".
                if(i<mModel.getDetails().size()-1){
                    details.append(mModel.getDetails().get(i)).append(", ");
                }else{
                    details.append(mModel.getDetails().get(i));
                }
            }
            mDesc.setText(details.toString());
            mDesc.setVisibility(VISIBLE);
        }

    }

	@Override
    protected View initView(LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.cell_detail_facility, this, false);
		mTitle = (TextView) root.findViewById(R.id.title);
        mDesc = (TextView) root.findViewById(R.id.desc);
		return root;
	}
}
