/*
 * Passes finished edits of the watched text to the activity's onAfterTextChange; the before and
 * on-change callbacks do nothing, so only the text after each change reaches the activity.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.text.Editable;
import android.text.TextWatcher;

final class InputTextWatcher
    implements TextWatcher
{
    final ArticleActivity activity;

    InputTextWatcher(ArticleActivity articleactivity)
    {
        activity = articleactivity;
    }

    public void afterTextChanged(Editable editable)
    {
        activity.onAfterTextChange(editable);
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
