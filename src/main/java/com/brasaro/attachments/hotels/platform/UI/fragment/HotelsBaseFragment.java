package com.brasaro.attachments.hotels.platform.UI.fragment;

import android.content.Context;

import javax.inject.Inject;

import net.brasaro.go.core.fragment.base.GoFragmentBase;

/**
 * Base for the hotel screens' fragments. Besides the fields of GoFragmentBase it gets the
 * application context injected; subclasses inject themselves from their view-scoped component in
 * onCreate.
 */
public abstract class HotelsBaseFragment extends GoFragmentBase {

    @Inject
    protected Context mHotelsBaseFragmentApplicationContext;
}
