/*
 * Lists an article's comments in a paged swipe-refresh recycler and lets the user post new
 * comments or replies. The article id comes from the newInstance arguments and is used both for
 * the list request and the cache key. The first page also supplies hot comments to the adapter.
 * Tapping reply on a comment opens CommentDialogFragment with this fragment as its listener.
 * commentId, replyName and replyUid hold the reply target until a cancel or a back press clears
 * them. BackPressed events arrive through EventBus between onCreate and onDestroy.
 */
package com.zallemex.apps.nightpoison.biz.comment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.PagedApi;
import com.zallemex.apps.nightpoison.api.comment.CommentComplaintRequest;
import com.zallemex.apps.nightpoison.api.comment.CommentCreateRequest;
import com.zallemex.apps.nightpoison.api.comment.CommentFloorListRequest;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.apps.nightpoison.biz.comment.adapter.CommentAdapter;
import com.zallemex.apps.nightpoison.event.BackPressed;
import com.zallemex.apps.nightpoison.recycler.LoadMoreAdapter;
import com.zallemex.apps.nightpoison.recycler.SwipeRefreshRecyclerFragment;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.common.AppUtils;
import com.zallemex.framework.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class CommentFragment extends SwipeRefreshRecyclerFragment<Comment> implements CommentAdapter.ReplyClickListener,
        CommentDialogFragment.OnCommentActionListener {

    @InjectView(R.id.edit_text)
    EditText editText;
    @InjectView(R.id.btn_send)
    Button send;

    CommentAdapter commentAdapter;

    int articleId;
    /**
     * Id of the comment being replied to. The value 0 means a top-level comment, and onSend passes
     * this field on as the reply id.
     */
    int commentId;
    String replyName;
    String replyUid;

    public static CommentFragment newInstance(int id) {
        CommentFragment f = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("aid", id);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_comment;
    }

    @Override
    public String getEmptyText() {
        return "抢发第一条弹幕";
    }

    @Override
    public PagedApi createRequest() {
        return new CommentFloorListRequest(articleId, page, cursor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            articleId = getArguments().getInt("aid");
        // Appending the article id gives each article its own cache key; for id 12, "12" is added
        // to the base key.
        cacheKey = cacheKey + articleId;
        // Registration pairs with the unregister call in onDestroy, and onEvent(BackPressed) only
        // fires while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        editText.setOnFocusChangeListener(new EditFocusListener(this));
    }

    @Override
    public PagedApi<Comment> loadCache() {
        return null;
    }

    @Override
    public void saveCache(PagedApi<Comment> data) {

    }

    @Override
    public LoadMoreAdapter createAdapter() {
        // The concrete adapter is kept so onLoadSuccess can hand it hot comments.
        commentAdapter = new CommentAdapter(activity, CommentAdapter.MODE_HOT);
        commentAdapter.setReplyListener(this);
        return commentAdapter;
    }

    @Override
    public void onLoadSuccess(PagedApi<Comment> data) {
        // Hot comments are taken only from the first page's response. The data here is the request
        // built by createRequest, which is why the cast to CommentFloorListRequest holds.
        if (page == 1)
            commentAdapter.setHotComments(((CommentFloorListRequest) data).hotList);
        super.onLoadSuccess(data);
    }

    @OnTextChanged(value = R.id.edit_text, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChange(Editable editable) {
        // Send is enabled for any non-empty text. Text made only of whitespace still enables it,
        // and onSend then rejects that text after trimming.
        if (editable.toString().isEmpty()) {
            send.setEnabled(false);
        } else {
            send.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_send)
    void onSend() {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(getActivity(), "内容不能为空哦");
        } else {
            // With no reply target set, 0 is sent and the post becomes a top-level comment.
            int replyId = 0;
            if (commentId != 0) {
                replyId = commentId;
            }
            new CommentCreateRequest(articleId, replyId, text).post(activity, "发送中...",
                    true, false, new SendCommentCallback(this));
        }
    }

    @Override
    public void onReplyClick() {
        // Without a signed-in uid the keyboard is only hidden. With one, the input switches to
        // reply mode and shows replyName in the hint.
        if (TextUtils.isEmpty(AppPrefs.getUid(activity))) {
            AppUtils.hideKeyboard(activity, editText);
        } else {
            editText.setHint("回复" + replyName + ":");
            editText.getText().clear();
            editText.requestFocus();
            // The keyboard is opened 200 ms after requestFocus through ShowKeyboardRunnable.
            editText.postDelayed(new ShowKeyboardRunnable(this), 200);
        }
    }

    @Override
    public void onReportClick() {
        // Reports the comment stored by onReply; commentId is not reset afterwards.
        new CommentComplaintRequest(commentId).post(activity, "举报中...", false, new ReportCommentCallback(this));
    }

    @Override
    public void onCancel() {
        // Clearing the target makes the next send post a top-level comment.
        commentId = 0;
        replyUid = null;
        replyName = null;
    }

    @Override
    public void onReply(int id, int commentId, String replyName, String replyUid) {
        // The target is stored before the dialog opens because the dialog callbacks read commentId
        // and replyName from these fields. replyUid also decides which actions the dialog offers.
        this.commentId = commentId;
        this.replyUid = replyUid;
        this.replyName = replyName;
        CommentDialogFragment fragment = CommentDialogFragment.newInstance(replyUid);
        fragment.setListener(this);
        fragment.show(getFragmentManager(), "dialog");
    }

    // Leaves reply mode first; otherwise closes the screen
    public void onEvent(BackPressed event) {
        // Reply mode needs both a non-zero commentId and a replyName. After onCancel clears them,
        // a back press finishes the activity instead.
        if (commentId != 0 && !TextUtils.isEmpty(replyName)) {
            commentId = 0;
            replyName = null;
            replyUid = null;
            editText.getText().clear();
            editText.setHint("发个弹幕吧");
        } else {
            getActivity().finish();
        }
    }

}
