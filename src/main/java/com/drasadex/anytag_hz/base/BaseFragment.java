/*
 * Fixes the order in which a fragment builds its screen. onCreateView calls initView, whose
 * returned root becomes the fragment's view, and then initData, so data is filled only into views
 * that already exist. requireActivity and requireContext turn a missing host into an
 * IllegalStateException that names the fragment, instead of a null that fails later.
 */
package com.drasadex.anytag_hz.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the main screen's fragments (framework fragments). Subclasses inflate their binding and
 * then call super.onCreateView, which sets the views up with initView and fills them with initData.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract View initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData runs inside onCreateView, before the returned view is attached to the host.
        View view = initView();
        initData();
        return view;
    }

    /** The host activity; throws while the fragment is not attached. */
    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    /** The host's context; throws while the fragment is not attached. */
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
