/*
 * Binds eight view fields of BaseVoteLayout to children looked up by id, and nulls them in reset.
 * Each lookup is required, so a missing id makes inject fail with a message that names the field.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;

public class BaseVoteLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BaseVoteLayout target, Object source) {
    target.imageHead = (JuziDraweeView) finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.header = (TextView) finder.findRequiredView(source, R.id.header, "field 'header'");
    target.linearBody = (LinearLayout) finder.findRequiredView(source, R.id.linear_body, "field 'linearBody'");
    // The submit button is both stored in btnSubmit and wired to onClick through
    // BaseVoteLayoutClickListener.
    View view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = (Button) view;
    view.setOnClickListener(new BaseVoteLayoutClickListener(target));
    // resultLayout is kept as a plain View, with no cast.
    target.resultLayout = finder.findRequiredView(source, R.id.result_layout, "field 'resultLayout'");
    target.imageResult = (JuziDraweeView) finder.findRequiredView(source, R.id.image_result, "field 'imageResult'");
    target.tvResult = (TextView) finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvJudgeResult = (TextView) finder.findRequiredView(source, R.id.tv_judge_result, "field 'tvJudgeResult'");
  }

  /**
   * Only the fields are cleared. The submit button keeps its BaseVoteLayoutClickListener, which
   * still refers to the target.
   */
  public static void reset(BaseVoteLayout target) {
    target.imageHead = null;
    target.header = null;
    target.linearBody = null;
    target.btnSubmit = null;
    target.resultLayout = null;
    target.imageResult = null;
    target.tvResult = null;
    target.tvJudgeResult = null;
  }
}
