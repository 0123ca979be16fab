/*
 * Binds seven view fields of ArticleChoiceLayout to children looked up by id, and clears them
 * again in reset. Each lookup is required, so a layout without any of these ids makes inject fail,
 * with the given description naming the field.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class ArticleChoiceLayout$$ViewInjector {
  /**
   * ArticleChoiceLayout calls this through ButterKnife.inject(this, this), so source is the frame
   * itself, searched after its layout is inflated.
   */
  public static void inject(ButterKnife.Finder finder, ArticleChoiceLayout target, Object source) {
    target.linearAdd = (LinearLayout) finder.findRequiredView(source, R.id.linear_add, "field 'linearAdd'");
    target.btnSubmit = (Button) finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.imageHead = (ImageView) finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.image = (ImageView) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.header = (TextView) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.imageResult = (ImageView) finder.findRequiredView(source, R.id.image_result, "field 'imageResult'");
    target.tvResult = (TextView) finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
  }

  /**
   * After reset, anything that touches these fields, such as addVote through linearAdd, would
   * throw until inject runs again.
   */
  public static void reset(ArticleChoiceLayout target) {
    target.linearAdd = null;
    target.btnSubmit = null;
    target.imageHead = null;
    target.image = null;
    target.header = null;
    target.imageResult = null;
    target.tvResult = null;
  }
}
