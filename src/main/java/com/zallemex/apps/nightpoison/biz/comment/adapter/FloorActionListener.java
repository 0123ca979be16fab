/*
 * Callback that takes a comment id, a name and a user id for an action on a floor reply.
 */
package com.zallemex.apps.nightpoison.biz.comment.adapter;

public interface FloorActionListener {
    public void onFloorAction(int cid, String name, String uid);
}
