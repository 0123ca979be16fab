/*
 * Sends clicks on the submit button to VoteGroupLayout.onSubmit, the method the onClick binding
 * names, ignoring the clicked view.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.view.View;

final class VoteSubmitClickListener implements View.OnClickListener {
    final VoteGroupLayout voteGroupLayout;

    VoteSubmitClickListener(VoteGroupLayout voteGroupLayout) {
        this.voteGroupLayout = voteGroupLayout;
    }

    @Override
    public void onClick(View view) {
        voteGroupLayout.onSubmit();
    }
}
