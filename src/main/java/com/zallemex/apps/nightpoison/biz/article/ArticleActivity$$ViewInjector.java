/*
 * Binds the article screen's views into ArticleActivity's fields and wires their click, text and
 * checked-change callbacks; reset later drops those references. Each lookup goes through the
 * ButterKnife finder, which fails with the given description when a required id is absent, so
 * every id used here must exist in the inflated layout.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;

public class ArticleActivity$$ViewInjector {
    /**
     * Looks up each id in source, casts the view to the field's declared type and stores it on
     * target; views that also drive a handler get a listener object holding a reference to target.
     */
    public static void inject(ButterKnife.Finder finder, final com.zallemex.apps.nightpoison.biz.article.ArticleActivity target, Object source) {
        target.listView = (ListView) finder.findRequiredView(source, android.R.id.list, "field 'listView'");
        target.progressBar = (ProgressBar) finder.findRequiredView(source, android.R.id.progress, "field 'progressBar'");
        // One local View is reused so the same found view can be both assigned to a field and
        // given its listener.
        View view = finder.findRequiredView(source, android.R.id.empty, "field 'emptyImage' and method 'onEmpty'");
        target.emptyImage = (ImageView) view;
        // Clicking the empty image calls target.onEmpty(), which shows the progress bar and
        // requests the article info again.
        view.setOnClickListener(new EmptyClickListener(target));
        target.btnLayout = finder.findRequiredView(source, R.id.btn_layout, "field 'btnLayout'");
        // The send button id fills two fields; the one view is assigned to both, so it must be a
        // Button for the second cast to pass.
        view = finder.findRequiredView(source, R.id.btn_send, "field 'send_btn', field 'btnSend', and method 'onPost'");
        target.send_btn = (TextView) view;
        target.btnSend = (Button) view;
        view.setOnClickListener(new PostClickListener(target));
        view = finder.findRequiredView(source, R.id.news_post, "field 'editText' and method 'onAfterTextChange'");
        target.editText = (EditText) view;
        ((TextView) view).addTextChangedListener(new InputTextWatcher(target));
        view = finder.findRequiredView(source, R.id.btn_barrage_switch, "field 'btnBarrageSwitch' and method 'onBarrageSwitch'");
        target.btnBarrageSwitch = (CheckBox) view;
        ((CompoundButton) view).setOnCheckedChangeListener(new BarrageSwitchListener(target));
        target.videoContainer = (FrameLayout) finder.findRequiredView(source, R.id.video_container, "field 'videoContainer'");
        view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onShareBottom'");
        target.btnShare = (Button) view;
        view.setOnClickListener(new ShareClickListener(target));
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
        target.btnBack = (ImageButton) view;
        view.setOnClickListener(new BackClickListener(target));
        target.frameComment = (FrameLayout) finder.findRequiredView(source, R.id.frame_comment, "field 'frameComment'");
        target.imgComment = (ImageView) finder.findRequiredView(source, R.id.img_comment, "field 'imgComment'");
    }

    /**
     * Nulls every field that inject assigned; the listeners set on the views are left in place.
     */
    public static void reset(com.zallemex.apps.nightpoison.biz.article.ArticleActivity target) {
        target.listView = null;
        target.progressBar = null;
        target.emptyImage = null;
        target.btnLayout = null;
        target.send_btn = null;
        target.btnSend = null;
        target.editText = null;
        target.btnBarrageSwitch = null;
        target.videoContainer = null;
        target.btnShare = null;
        target.btnBack = null;
        target.frameComment = null;
        target.imgComment = null;
    }
}
