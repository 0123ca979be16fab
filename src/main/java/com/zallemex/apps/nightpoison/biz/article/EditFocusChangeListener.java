/*
 * Swaps the bottom bar between reading and typing modes as the comment input gains or loses focus.
 * While it is focused the cursor shows, editing is true, back and the button layout are gone and
 * send is visible; losing focus reverses every one of these.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.view.View;

class EditFocusChangeListener
    implements android.view.View.OnFocusChangeListener
{
    final ArticleActivity activity;

    EditFocusChangeListener(ArticleActivity articleactivity)
    {
        activity = articleactivity;
    }

    public void onFocusChange(View view, boolean flag)
    {
        activity.editText.setCursorVisible(flag);
        activity.editing = flag;
        if(flag)
        {
            activity.btnBack.setVisibility(View.GONE);
            activity.btnLayout.setVisibility(View.GONE);
            activity.btnSend.setVisibility(View.VISIBLE);
            return;
        } else
        {
            activity.btnBack.setVisibility(View.VISIBLE);
            activity.btnLayout.setVisibility(View.VISIBLE);
            activity.btnSend.setVisibility(View.GONE);
            return;
        }
    }
}
