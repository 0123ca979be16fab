/*
 * Callback of the article info request on the article screen. On success it stores the info in
 * activity.cachedInfo and, when uplevel is set, saves the new level and posts a Toggle event, then
 * calls loadArticle. On failure it only picks the not-found or error view and does not start the
 * content load.
 */
package com.zallemex.apps.nightpoison.biz.article;

import com.zallemex.apps.nightpoison.api.request.ArticleInfoRequest;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.event.Toggle;
import com.zallemex.framework.request.BaseRequest;
import com.zallemex.framework.request.RequestCallback;

import de.greenrobot.event.EventBus;

/**
 * Receives article info and then always starts the content load.
 */
class ArticleInfoCallback
    implements RequestCallback
{

    final ArticleActivity activity;

    ArticleInfoCallback(ArticleActivity articleactivity)
    {
        activity = articleactivity;
    }

    @Override
    public void onFailure(BaseRequest request)
    {
        // Casts without a check, so this callback must be attached to an ArticleInfoRequest.
        handleInfoState((ArticleInfoRequest) request);
    }

    @Override
    public void onSuccess(BaseRequest request)
    {
        onInfoLoaded((ArticleInfoRequest) request);
    }

    /**
     * A timeout shows the not-found view; any other failure shows the error view.
     */
    public void handleInfoState(ArticleInfoRequest articleinforequest)
    {
        // isTimeout alone decides between the two views; no other error detail is consulted.
        if(articleinforequest.isTimeout())
        {
            activity.showNotFound();
            return;
        } else
        {
            activity.showError();
            return;
        }
    }

    public void onInfoLoaded(ArticleInfoRequest articleinforequest)
    {
        // Stored even when null, because ArticleLoadCallback reads cachedInfo after loadArticle.
        activity.cachedInfo = articleinforequest.data;
        // The level is saved and the Toggle sent only when uplevel is set.
        if(activity.cachedInfo != null && activity.cachedInfo.level != null && activity.cachedInfo.level.uplevel)
        {
            // The new level goes to prefs before Toggle is posted, so subscribers that read the
            // pref already see it.
            AppPrefs.setLevel(activity.context, activity.cachedInfo.level.level);
            EventBus.getDefault().post(new Toggle());
        }
        // Runs whether or not level data arrived, so the content load never waits on it.
        activity.loadArticle();
    }
}
