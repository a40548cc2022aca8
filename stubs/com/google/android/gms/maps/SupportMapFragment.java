/*
 * Stand-in for play-services-maps' SupportMapFragment (com.google.android.gms.maps; the maps AAR is
 * out of the build, as its only served version needs androidx Fragments): a support-library Fragment
 * that shows a plain empty view in place of the map and holds a GoogleMap (see GoogleMap). Callbacks
 * given to getMapAsync are called on the main thread once the fragment's view exists, in the order
 * they were given.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private static final String ARG_LITE_MODE = "MapOptions.liteMode";

    private final GoogleMap mMap = new GoogleMap();
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mMapReady;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        Bundle args = new Bundle();
        // Stored but never read here: the view is the same with or without lite mode, unlike the
        // real still map image.
        args.putBoolean(ARG_LITE_MODE, options.getLiteMode());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(inflater.getContext());
        mapView.setBackgroundColor(0xffe5e3df);
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMapReady = true;
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            deliver(callback);
        }
        mPendingCallbacks.clear();
    }

    @Override
    public void onDestroyView() {
        mMapReady = false;
        super.onDestroyView();
    }

    /**
     * No main-thread check here; the real fragment throws IllegalStateException when this is
     * called off the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mMapReady) {
            deliver(callback);
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMap);
            }
        });
    }
}
