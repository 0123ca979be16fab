/*
 * Base for fragments that name a layout through getLayoutResId; onCreateView inflates it, and
 * onAttach fills both activity fields from getActivity.
 */
package com.zallemex.framework.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base fragment: inflates its layout and keeps its activity in context and activity.
 */
public class BaseFragment extends Fragment {
    public FragmentActivity context;
    public FragmentActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields stay null until the fragment is attached.
        this.context = getActivity();
        this.activity = getActivity();
    }

    /**
     * Layout of this fragment, 0 for none.
     */
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutResId();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container; 0 yields no view.
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }
}
