/*
 * Binds the four views of an attitude item (bar, count, name and picture) to the holder's fields
 * by id, and reset sets those fields back to null.
 */
package com.zallemex.apps.nightpoison.biz.article.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.widget.JuziDraweeView;

public class AttitudeAdapter$AttitudeViewHolder$$ViewInjector {
  /**
   * findRequiredView fails when a view id is absent from the source, and the quoted text names the
   * field in that error, so a layout missing any of these ids stops binding at once.
   */
  public static void inject(ButterKnife.Finder finder, final AttitudeAdapter.AttitudeViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attitude_flag, "field 'flag'");
    target.flag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.attitude_number, "field 'number'");
    target.number = (TextView) view;
    view = finder.findRequiredView(source, R.id.attitude_text, "field 'text'");
    target.text = (TextView) view;
    view = finder.findRequiredView(source, R.id.attitude_pic, "field 'pic'");
    target.pic = (JuziDraweeView) view;
  }

  public static void reset(AttitudeAdapter.AttitudeViewHolder target) {
    target.flag = null;
    target.number = null;
    target.text = null;
    target.pic = null;
  }
}
