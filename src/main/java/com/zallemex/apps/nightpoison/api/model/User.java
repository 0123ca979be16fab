/*
 * User model that can also be built from, and written back to, the profile stored in the prefs.
 */
package com.zallemex.apps.nightpoison.api.model;

import android.content.Context;

import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.framework.model.BaseModel;

/**
 * 用户. The device's own user is kept in the prefs.
 */
public class User extends BaseModel {
    public String id;
    public String name;
    public String avatar;
    public String title;

    public static User getUserInfo(Context context) {
        // Returns a new object on each call, filled from four prefs, so edits to it are not stored
        // until saveUserInfo is called.
        User user = new User();
        user.id = AppPrefs.getUid(context);
        user.name = AppPrefs.getNickname(context);
        user.avatar = AppPrefs.getPortrait(context);
        user.title = AppPrefs.getTitle(context);
        return user;
    }

    public static void saveUserInfo(Context context, User user) {
        // All four fields are written from user as they stand, so each stored value is replaced by
        // the matching field of user.
        AppPrefs.setUid(context, user.id);
        AppPrefs.setNickname(context, user.name);
        AppPrefs.setPortrait(context, user.avatar);
        AppPrefs.setTitle(context, user.title);
    }
}
