/*
 * Displays a fixed hotel results layout as a placeholder cell: the layout is inflated straight
 * into the cell when it is built, and the model and render hooks do nothing, so every instance
 * looks the same whatever model is passed.
 */
package com.brasaro.attachments.hotels.results.UI.view.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brasaro.attachments.hotels.results.R;

import net.brasaro.attachment.UI.view.base.BaseContentCell;

public class DummyHotelResultCell extends BaseContentCell<Object> {

    public static DummyHotelResultCell newInstance(Context context) {
        DummyHotelResultCell instance = new DummyHotelResultCell(context);
        return instance;
    }

    public DummyHotelResultCell(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.cell_hotels_dayview_dummy, this);
    }

    @Override
    protected void setModel(Object model) {

    }

    @Override
    protected void render() {

    }

    @Override
    protected View initView(LayoutInflater inflater) {
        // The layout is already attached in the constructor, so no separate view is supplied here.
        return null;
    }
}
