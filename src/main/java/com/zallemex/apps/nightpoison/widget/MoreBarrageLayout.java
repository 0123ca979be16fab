/*
 * A RelativeLayout that inflates layout_more_barrage into itself from every constructor, so it
 * works the same from code or XML.
 */
package com.zallemex.apps.nightpoison.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zallemex.apps.nightpoison.R;

public class MoreBarrageLayout extends RelativeLayout {

    public MoreBarrageLayout(Context context) {
        super(context);
        initView();
    }

    public MoreBarrageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MoreBarrageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // With this view as root, the inflated views become its children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_more_barrage, this);
    }

}
