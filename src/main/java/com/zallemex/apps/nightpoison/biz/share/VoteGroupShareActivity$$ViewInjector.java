/*
 * Binds VoteGroupShareActivity to its layout. inject casts the title, result and image views into
 * their fields and gives the dismiss button and five share buttons listeners that hold the
 * activity. Every lookup is required, so a missing ID fails inside inject, and a view of the wrong
 * type fails its cast with ClassCastException. Unlike the share sheet binders there is no copy_url
 * lookup. reset nulls the three fields and leaves the listeners in place.
 */
package com.zallemex.apps.nightpoison.biz.share;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;

public class VoteGroupShareActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, VoteGroupShareActivity target, Object source) {
    // These casts check the layout's view types at bind time rather than at first use.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvResult = (TextView) finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.draweeView = (JuziDraweeView) finder.findRequiredView(source, R.id.drawee_view, "field 'draweeView'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_dismiss, "method 'onDismiss'");
    view.setOnClickListener(
      new VoteGroupShareDismissListener(target));
    view = finder.findRequiredView(source, R.id.share_fridens, "method 'onShareWxCircle'");
    view.setOnClickListener(
      new VoteGroupShareWxCircleListener(target));
    view = finder.findRequiredView(source, R.id.share_wx, "method 'onShareWx'");
    view.setOnClickListener(
      new VoteGroupShareWxListener(target));
    view = finder.findRequiredView(source, R.id.share_sina, "method 'onShareSina'");
    view.setOnClickListener(
      new VoteGroupShareSinaListener(target));
    view = finder.findRequiredView(source, R.id.share_qzone, "method 'onShareQZone'");
    view.setOnClickListener(
      new VoteGroupShareQZoneListener(target));
    view = finder.findRequiredView(source, R.id.share_qq, "method 'onShareQQ'");
    view.setOnClickListener(
      new VoteGroupShareQqListener(target));
  }

  public static void reset(VoteGroupShareActivity target) {
    target.tvTitle = null;
    target.tvResult = null;
    target.draweeView = null;
  }
}
