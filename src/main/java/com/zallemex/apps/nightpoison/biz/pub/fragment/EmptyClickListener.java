/*
 * Passes clicks on the fragment's empty view to onClickEmpty, which reloads the page.
 */
package com.zallemex.apps.nightpoison.biz.pub.fragment;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {

    final WebViewFragment fragment;

    EmptyClickListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onClickEmpty();
    }
}
