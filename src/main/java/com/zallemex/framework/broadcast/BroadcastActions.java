/*
 * Shared intent action strings for app-wide broadcasts; senders and receivers refer to these
 * constants so both sides use the same value.
 */
package com.zallemex.framework.broadcast;

public class BroadcastActions {
    /**
     * Receivers match on the string value, not the constant name, so changing a value breaks any
     * filter or sender still using the old string.
     */
    public static final String ACTION_FINISH_SELF = "com.zallemex.framework.ACTION_FINISH_SELF";
    public static final String ACTION_FINISH_ALL = "com.zallemex.framework.ACTION_FINISH_ALL";

    /**
     * 用户账户状态
     */
    public static final String ACTION_USER_LOCK_STATE = "com.zallemex.framework.ACTION_USER_ISLOCK";

    /**
     * 更新用户的全局变量
     */
    public static final String ACTION_UPDATE_USERINFO = "com.zallemex.framework.ACTION_UPDATE_USERINFO";

    /**
     * 登录成功
     */
    public static final String ACTION_LOGIN_SUCCESS = "com.zallemex.framework.ACTION_LOGIN_SUCCESS";


    /**
     * 注册成功
     */
    public static final String ACTION_REGISTER_SUCCESS = "com.zallemex.framework.ACTION_REGISTER_SUCCESS";

    /**
     * 退出登录
     */
    public static final String ACTION_LOGOUT = "com.zallemex.framework.ACTION_LOGIN_OUT";

    /**
     * 注册成功
     */
    public static final String ACTION_REGISTER_COMPLETE = "com.zallemex.framework.ACTION_REGISTER_COMPLETE";
}
