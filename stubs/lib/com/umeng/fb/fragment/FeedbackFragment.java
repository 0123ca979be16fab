// Stand-in for the Umeng feedback conversation screen: no feedback service here; it shows the conversation's id.
package com.umeng.fb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FeedbackFragment extends Fragment {
    private TextView textView;

    public static FeedbackFragment newInstance(String conversationId) {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString("conversation_id", conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        textView = new TextView(getActivity());
        onRefresh();
        return textView;
    }

    public void onRefresh() {
        if (textView != null) {
            textView.setText("反馈会话: " + getArguments().getString("conversation_id"));
        }
    }
}
