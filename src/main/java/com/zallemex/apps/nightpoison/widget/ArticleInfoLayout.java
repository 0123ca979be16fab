/*
 * Row of small labels under an article, inflated from layout_article_info into this LinearLayout.
 * Each public setter picks a mode by setting text and visibility on the views it touches. Views a
 * setter leaves alone keep whatever the previous call gave them, which matters when a row is
 * reused for another item. Counts above a cap are shown as the cap followed by a plus sign.
 */
package com.zallemex.apps.nightpoison.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Author;
import com.zallemex.apps.nightpoison.common.AppPrefs;

/**
 * Info row of an article item: category, bullet count, read count and special mark.
 */
public class ArticleInfoLayout extends LinearLayout {
    @InjectView(R.id.replynum) TextView replyNumView;
    @InjectView(R.id.readnum) TextView readNumView;
    @InjectView(R.id.divider) View dividerView;
    @InjectView(R.id.divider2) View dividerView2;
    @InjectView(R.id.cat_name) TextView catNameView;
    @InjectView(R.id.special) ImageView specialView;

    public ArticleInfoLayout(Context context) {
        super(context);
        inflateLayout();
    }

    public ArticleInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ArticleInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        // Inflation must come before injection, because the injected views are looked up among the
        // children just added.
        inflate(getContext(), R.layout.layout_article_info, this);
        ButterKnife.inject(this, this);
    }

    public void setCounts(String catName, int replyNum, int readNum) {
        // Counts above 99999 show as the capped text: 100000 becomes "99999+" with the suffix,
        // while 99999 itself is shown as is.
        if (replyNum > 99999) {
            replyNumView.setText("99999+弹幕");
        } else {
            replyNumView.setText(replyNum + "弹幕");
        }
        if (readNum > 99999999) {
            readNumView.setText("99999999+阅读");
        } else {
            readNumView.setText(readNum + "阅读");
        }
        // The read count and its divider appear only when AppPrefs.isSysUser is true for this
        // context.
        if (AppPrefs.isSysUser(getContext())) {
            readNumView.setVisibility(VISIBLE);
            dividerView2.setVisibility(VISIBLE);
        } else {
            readNumView.setVisibility(GONE);
            dividerView2.setVisibility(GONE);
        }
        catNameView.setText(catName);
        dividerView.setVisibility(VISIBLE);
        catNameView.setVisibility(VISIBLE);
        replyNumView.setVisibility(VISIBLE);
    }

    public void setCountsWithSpecial(String catName, int readnum, boolean isSpecial) {
        // The reply count is fixed at 0 here, so the reply label shows zero.
        setCounts(catName, 0, readnum);
        if (isSpecial) {
            specialView.setVisibility(VISIBLE);
        } else {
            specialView.setVisibility(GONE);
        }
    }

    public void setData(Author author) {
        // Only the name label remains visible. Its text stays unchanged when author is null or has
        // an empty name.
        specialView.setVisibility(GONE);
        replyNumView.setVisibility(GONE);
        dividerView.setVisibility(GONE);
        dividerView2.setVisibility(GONE);
        readNumView.setVisibility(GONE);
        catNameView.setVisibility(VISIBLE);
        if (author != null && !TextUtils.isEmpty(author.name))
            catNameView.setText(author.name);
    }

    public void setReadNum(int readNum) {
        dividerView.setVisibility(GONE);
        dividerView2.setVisibility(GONE);
        replyNumView.setVisibility(GONE);
        catNameView.setVisibility(GONE);
        specialView.setVisibility(GONE);
        readNumView.setVisibility(VISIBLE);
        if (readNum > 99999999) {
            readNumView.setText("99999999+阅读");
        } else {
            readNumView.setText(readNum + "阅读");
        }
    }

    public void setJoinInfo(int join, String joinStr) {
        // The join count fills the category label and joinStr fills the reply label. readNumView
        // and dividerView2 are left as they were.
        catNameView.setText(join + "参与");
        replyNumView.setText(joinStr);
        dividerView.setVisibility(VISIBLE);
        catNameView.setVisibility(VISIBLE);
        replyNumView.setVisibility(VISIBLE);
        specialView.setVisibility(GONE);
    }

    public void setAuthor(Author author) {
        // With a null author the old name text stays. The read count, second divider and special
        // mark keep their earlier state.
        if (author != null) {
            catNameView.setText(author.name);
        }
        dividerView.setVisibility(GONE);
        catNameView.setVisibility(VISIBLE);
        replyNumView.setVisibility(GONE);
    }
}
