/*
 * Takes the result of a comment list request for a BulletLayout and writes it into the layout's
 * paging state. The first page replaces all data, with hot comments marked and added before the
 * regular ones, while later pages append. Success always advances page and sets hasMore; failure
 * only decides hasMore and schedules another round.
 */
package com.zallemex.apps.nightpoison.widget;

import com.zallemex.apps.nightpoison.api.comment.CommentListRequest;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.framework.request.BaseRequest;
import com.zallemex.framework.request.RequestCallback;

class CommentLoadCallback implements RequestCallback {
    final BulletLayout layout;

    CommentLoadCallback(BulletLayout bulletLayout) {
        layout = bulletLayout;
    }

    @Override
    public void onFailure(BaseRequest baseRequest) {
        onLoadFailed((CommentListRequest) baseRequest);
    }

    @Override
    public void onSuccess(BaseRequest baseRequest) {
        onDataLoaded((CommentListRequest) baseRequest);
    }

    public void onDataLoaded(CommentListRequest request) {
        if (layout.page == 1) {
            layout.clearData();

            if (request.hotList != null) {
                for (Comment comment : request.hotList) {
                    comment.ishot = true;
                }
                layout.addComments(request.hotList);
            }
        }

        layout.lastId = request.ts;
        layout.addComments(request.items);

        // When comments are present, page one resumes the animations and later pages send message
        // 0 to the layout's handler. An empty list does neither.
        if (layout.page == 1) {
            if (layout.comments.size() > 0) {
                layout.resumeAnimations();
            }
        } else {
            if (layout.comments.size() > 0) {
                layout.handler.sendEmptyMessage(0);
            }
        }

        layout.page += 1;
        layout.hasMore = true;
    }


    public void onLoadFailed(CommentListRequest request) {
        // A timeout stops further paging, and any other failure keeps hasMore true. With comments
        // present, message 0 is sent after 8000 ms.
        if (request.isTimeout()) {
            layout.hasMore = false;
        } else {
            layout.hasMore = true;
        }
        if (layout.comments.size() > 0) {
            layout.handler.sendEmptyMessageDelayed(0, 8000);
        }
    }
}
