/*
 * Binds HotCommentView's comment container and more button by id, requiring both, and nulls them
 * again in reset.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class HotCommentView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, HotCommentView target, Object source) {
    target.linearAdd = (LinearLayout) finder.findRequiredView(source, R.id.linear_add, "field 'linearAdd'");
    target.btnMore = (TextView) finder.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
  }

  public static void reset(HotCommentView target) {
    target.linearAdd = null;
    target.btnMore = null;
  }
}
