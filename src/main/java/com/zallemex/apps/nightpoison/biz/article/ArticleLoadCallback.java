/*
 * Fills the article screen from a content response and reports load failures. On success it copies
 * the article and footer into the activity and fills the header views. It hands the paragraphs to
 * the adapter, then copies vote ids, flags and counts from the activity's cachedInfo into the
 * response's vote resources by list position before passing those resources to the adapter. It
 * then appends footer views to the list and starts the list fade-in and progress fade-out. The
 * callback keeps no state of its own and reads and writes the activity's fields directly.
 */
package com.zallemex.apps.nightpoison.biz.article;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Vote;
import com.zallemex.apps.nightpoison.api.model.VoteGroup;
import com.zallemex.apps.nightpoison.api.model.VoteOptions;
import com.zallemex.apps.nightpoison.api.request.ArticleDetailRequest;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.htmlspanner.HtmlContentFormatter;
import com.zallemex.framework.request.BaseRequest;
import com.zallemex.framework.request.RequestCallback;

import java.util.ArrayList;

/**
 * Renders the article once its content request returns. It depends on cachedInfo, which
 * ArticleInfoCallback sets before the load starts.
 */
class ArticleLoadCallback
    implements RequestCallback
{

    final ArticleActivity activity;

    ArticleLoadCallback(ArticleActivity articleactivity)
    {
        activity = articleactivity;
    }

    @Override
    public void onFailure(BaseRequest request)
    {
        handleLoadState((ArticleDetailRequest) request);
    }

    @Override
    public void onSuccess(BaseRequest request)
    {
        renderArticle((ArticleDetailRequest) request);
    }

    /**
     * Chooses the failure view: a timed-out request shows the not-found view, and every other
     * failure shows the error view.
     */
    public void handleLoadState(ArticleDetailRequest articledetailrequest)
    {
        if(articledetailrequest.isTimeout())
        {
            activity.showNotFound();
            return;
        } else
        {
            activity.showError();
            return;
        }
    }

    /**
     * Runs on success, and each step writes into the activity, so the adapter setters near the end
     * see the vote resources already merged.
     */
    public void renderArticle(ArticleDetailRequest articledetailrequest)
    {
        // If data, info or resources is missing, nothing renders and the error view is shown.
        if(articledetailrequest.data != null && articledetailrequest.data.info != null && articledetailrequest.data.resources != null)
        {
            activity.article = articledetailrequest.data.info;
            activity.footer = articledetailrequest.data.footer;
            // Appends the user's id as a fromuid parameter, always joined with '&', so a shareurl
            // ending in '?id=7' becomes '?id=7&fromuid=' followed by the uid.
            activity.article.shareurl = (new StringBuilder()).append(activity.article.shareurl).append("&fromuid=").append(AppPrefs.getUid(activity.context)).toString();
            // KOL authors show ename and others show username; with no author the name view keeps
            // its current text.
            if(!activity.article.iskol)
            {
                if(activity.article.author != null)
                    activity.nameView.setText(activity.article.author.username);
            } else
            if(activity.article.iskol && activity.article.author != null)
                activity.nameView.setText(activity.article.author.ename);
            activity.authorInfoLayout.setEnabled(false);
            activity.headImage.setImageURI(activity.article.headmap);
            activity.publishTimeView.setText(activity.article.publish_time);
            activity.titleView.setText(activity.article.title);
            // The count comes from cachedInfo, not this response; without it the count stays unset.
            if(activity.cachedInfo != null && activity.cachedInfo.article != null)
                activity.commentNumView.setText((new StringBuilder()).append("").append(activity.cachedInfo.article.replynum).toString());
            // Paragraphs are added to the adapter here, but the list is redrawn only by
            // notifyDataSetChanged further down.
            ArrayList list = activity.extractParagraphs(articledetailrequest.data.contents);
            activity.adapter.addAll(list);
            activity.adapter.setInfo(activity.cachedInfo);
            try
            {
                // Pairs response and cached votes by index, so both lists must be in the same
                // order; the cached id, enabled flag and total replace the response's, and option
                // ids and counts are copied the same way. Any exception, such as a cached list
                // shorter than the response's, is printed and stops the merge where it struck,
                // leaving earlier entries updated while rendering goes on.
                if(activity.cachedInfo.vote != null && articledetailrequest.data.resources.VOTE != null)
                {
                    int j = 0;
                    while(j < articledetailrequest.data.resources.VOTE.size())
                    {
                        Vote vote = articledetailrequest.data.resources.VOTE.get(j);
                        Vote cachedVote = activity.cachedInfo.vote.get(j);
                        vote.id = cachedVote.id;
                        vote.isenabled = cachedVote.isenabled;
                        vote.total = cachedVote.total;
                        if(vote.options != null && cachedVote.options != null)
                        {
                            int k = 0;
                            while(k < vote.options.size())
                            {
                                VoteOptions option = vote.options.get(k);
                                VoteOptions cachedOption = cachedVote.options.get(k);
                                option.id = cachedOption.id;
                                option.num = cachedOption.num;
                                k++;
                            }
                        }
                        j++;
                    }
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            try
            {
                // Vote groups merge by index the same way; each vote in a group takes the group's
                // enabled flag, and its total grows by every cached option count on top of
                // whatever the response held, so a total starting at 0 with counts 4 and 6 ends at
                // 10.
                if(activity.cachedInfo.votegroup != null && articledetailrequest.data.resources.VOTEGROUP != null)
                {
                    int i = 0;
                    while(i < articledetailrequest.data.resources.VOTEGROUP.size())
                    {
                        VoteGroup group = articledetailrequest.data.resources.VOTEGROUP.get(i);
                        VoteGroup cachedGroup = activity.cachedInfo.votegroup.get(i);
                        group.id = cachedGroup.id;
                        group.isenabled = cachedGroup.isenabled;
                        if(group.vote != null && cachedGroup.vote != null)
                        {
                            int l = 0;
                            // Runs once per vote in the group, and the check at the top ends the
                            // loop when l reaches the group's vote count.
                            do
                            {
                                if(l >= group.vote.size())
                                    break;
                                Vote groupVote = group.vote.get(l);
                                Vote cachedGroupVote = cachedGroup.vote.get(l);
                                groupVote.id = cachedGroupVote.id;
                                groupVote.isenabled = cachedGroup.isenabled;
                                int i1 = 0;
                                while(i1 < groupVote.options.size())
                                {
                                    VoteOptions option = groupVote.options.get(i1);
                                    VoteOptions cachedOption = cachedGroupVote.options.get(i1);
                                    option.id = cachedOption.id;
                                    option.num = cachedOption.num;
                                    groupVote.total = cachedOption.num + groupVote.total;
                                    i1++;
                                }
                                l++;
                            } while(true);
                        }
                        i++;
                    }
                }
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            // The bottom item is appended as the first list footer, so the KOL text view added
            // below sits after it.
            View view = View.inflate(activity.context, R.layout.item_article_bottom, null);
            activity.listView.addFooterView(view);
            // A response without a footer renders without the star and KOL text.
            if(activity.cachedInfo != null && activity.cachedInfo.star != null && activity.footer != null && activity.footer.star != null)
                activity.footer.star.sub = activity.cachedInfo.star.sub;
            // The adapter gets info again together with the merged resources and the article, and
            // one notifyDataSetChanged then redraws the list.
            activity.adapter.setInfo(activity.cachedInfo);
            activity.adapter.setResource(articledetailrequest.data.resources);
            activity.adapter.setArticle(activity.article);
            activity.adapter.notifyDataSetChanged();
            if(activity.footer != null && !TextUtils.isEmpty(activity.footer.kol_text))
            {
                // Size 13 is in scaled pixels, the padding is in raw pixels, and
                // LinkMovementMethod makes links in the formatted HTML respond to taps.
                TextView textview = new TextView(activity.context);
                textview.setText((new HtmlContentFormatter()).format(activity.footer.kol_text));
                textview.setTextSize(13F);
                textview.setPadding(30, 50, 30, 20);
                textview.setTextColor(Color.parseColor("#919191"));
                textview.setLinkTextColor(Color.parseColor("#ff4e00"));
                textview.setLinksClickable(true);
                textview.setMovementMethod(LinkMovementMethod.getInstance());
                activity.listView.addFooterView(textview);
            }
            // Both animations start together, so the list fades in while the progress bar fades
            // out.
            activity.listView.startAnimation(activity.fadeInAnimation);
            activity.progressBar.startAnimation(activity.fadeOutAnimation);
        } else
        {
            activity.showError();
        }
    }
}
