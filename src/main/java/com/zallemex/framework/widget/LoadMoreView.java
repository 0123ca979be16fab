/*
 * Footer row for a list that shows a message and, while loading, a progress spinner. The
 * constructor inflates the layout, reads the three default messages from string resources and then
 * enters STATE_DEFAULT. setState picks the text and the spinner visibility for each LoadState. The
 * three setters only replace stored strings, so a new message appears at the next setState call
 * that uses it, not at once.
 */
package com.zallemex.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallemex.framework.R;

public class LoadMoreView extends LinearLayout {
    private static final String TAG = LoadMoreView.class.getSimpleName();

    private TextView textView;
    private ProgressBar progressBar;

    private String loadMoreText, loadingText, noDataText;

    public LoadMoreView(Context context) {
        super(context);
        init();
    }

    /**
     * The views must be looked up before setState runs, because setState writes to textView and
     * progressBar.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.layout_recylerview_load_more, this);
        textView = (TextView) findViewById(R.id.text);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        loadTexts();
        setState(LoadState.STATE_DEFAULT);
    }

    private void loadTexts() {
        loadMoreText = getContext().getString(R.string.load_more);
        loadingText = getContext().getString(R.string.loading);
        noDataText = getContext().getString(R.string.load_more_no_data);
    }

    private LoadState state;

    public LoadState getState() {
        return state;
    }

    /**
     * A null state throws NullPointerException at the switch, after the field has already been
     * assigned.
     */
    public void setState(LoadState state) {
        this.state = state;
        switch (state) {
        case STATE_DEFAULT:
            textView.setText(loadMoreText);
            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            break;
        case STATE_LOADING:
            textView.setText(loadingText);
            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            break;
        // This case looks like the default one, with the spinner hidden, and differs only in which
        // stored message is shown.
        case STATE_LOAD_ALL:
            textView.setText(noDataText);
            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            break;
        }
    }

    public static enum LoadState {
        STATE_DEFAULT, STATE_LOADING, STATE_LOAD_ALL;
    }

    public void setLoadingMore(String loadingText) {
        this.loadingText = loadingText;
    }

    public void setLoadNoData(String noDataText){
        this.noDataText = noDataText;
    }

    public void setLoadMore(String loadMoreText){
        this.loadMoreText = loadMoreText;
    }
}
