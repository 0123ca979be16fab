/*
 * Base view for one option of a vote. Each constructor inflates the subclass layout into this view
 * and looks up the shared child views. bindVote attaches a vote and one of its options, then asks
 * the subclass to refresh. showResult swaps the checkbox for a result row showing the option's
 * percentage and a bar sized to it, and both showResult and animateBar mark the bound vote as no
 * longer enabled.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Vote;
import com.zallemex.apps.nightpoison.api.model.VoteOptions;
import com.zallemex.framework.util.DisplayUtil;

import java.text.DecimalFormat;

public abstract class VoteItemView extends RelativeLayout {

    /**
     * vote, position and option are set only by bindVote, so showResult and animateBar need a
     * bindVote call first.
     */
    public Vote vote;
    public int position;
    public VoteOptions option;

    public View barView;
    public Animation barAnimation;
    public LinearLayout resultLayout;
    public CheckBox checkBox;
    public ImageView selectedIcon;
    public TextView voteText;

    public OnSelectListener selectListener;

    protected abstract int getItemLayout();


    public VoteItemView(Context context) {
        super(context);
        init();
    }

    public VoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VoteItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so getItemLayout runs before subclass field initializers and
     * must not depend on subclass state.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(getItemLayout(), this);

        // The injection binds any annotated subclass fields, and the base fields are then looked
        // up by id; any id missing from the layout leaves its field null.
        ButterKnife.inject(this, this);

        barAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vote_bar_transalation);
        barView = findViewById(R.id.bar_vote);
        resultLayout = (LinearLayout) findViewById(R.id.linear_result);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        selectedIcon = (ImageView) findViewById(R.id.iv_selected);
        voteText = (TextView) findViewById(R.id.tv_vote);
    }

    protected abstract void refresh();

    public abstract void setupViews();

    public void setListener(OnSelectListener listener) {
        this.selectListener = listener;
    }

    public void bindVote(Vote vote, int position) {
        this.vote = vote;
        this.position = position;
        // position indexes vote.options, so an out-of-range value throws IndexOutOfBoundsException
        // before refresh runs.
        this.option = vote.options.get(position);
        refresh();
    }

    public void animateBar(int percent, boolean withAnimate) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) barView.getLayoutParams();
        int maxWidth = DisplayUtil.getScreenWidth(getContext());
        int margin;

        // Types 2, 3 and 5 use half the screen less 10 px and a 70 dp margin; types 0, 1 and 4 use
        // the full width with 110 dp; other types use no margin. E.g. on a 1080 px screen at 3x
        // density at 50 %, type 2 gives (530 − 210) × 50 / 100 = 160 px and type 0 gives (1080 −
        // 330) × 50 / 100 = 375 px.
        if (vote.type == 5||vote.type==3||vote.type==2) {
            maxWidth= (maxWidth / 2 - 10);
            margin = 70;
        } else if (vote.type == 1 || vote.type == 0||vote.type==4) {
            margin = 110;
        } else {
            margin = 0;
        }
        // The integer math multiplies before dividing by 100, so a small percent is not cut to 0
        // before scaling.
        params.width = (maxWidth - DisplayUtil.dpToPx(getContext(), margin)) * percent / 100;

        // The animation is loaded again only if it has been cleared, since init already loads it.
        if (barAnimation == null) {
            barAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.vote_bar_transalation);
        }
        if (withAnimate) {
            barView.setAnimation(barAnimation);
            barAnimation.start();
        }
        // Sizing the bar, even without animation, closes voting on the shared vote object.
        vote.isenabled = false;
    }

    public void showResult(boolean withAnimate) {
        vote.isenabled = false;
        checkBox.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        // The selected icon copies the checkbox state at the moment the result is shown, while the
        // checkbox itself is hidden.
        if (checkBox.isChecked())
            selectedIcon.setVisibility(View.VISIBLE);
        else
            selectedIcon.setVisibility(View.GONE);
        // Both the label and the bar use option.percent from the data rather than percentOf.
        voteText.setText(option.percent + "%");
        animateBar(option.percent, withAnimate);
    }


    /**
     * total is the divisor: the result is count * 100 / total, rounded half-even. For example,
     * percentOf(8, 1) = 12.5 gives 12. A total of 0 formats a non-number, so parseInt throws
     * NumberFormatException.
     */
    public int percentOf(int total, int count) {
        DecimalFormat decimalFormat = new DecimalFormat("0");
        return Integer.parseInt(decimalFormat.format((float) (count * 100.0) / total));
    }

    public interface OnSelectListener {
        void onSelect(int position);
    }
}
