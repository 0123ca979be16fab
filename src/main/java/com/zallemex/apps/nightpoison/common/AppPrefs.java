/*
 * Stores and reads app and user settings as typed key-value entries through the static put and get
 * helpers inherited from PrefsUtils, each call taking a Context. Each key constant names one
 * entry, and each setter and getter pair uses that key with one value type, so a key must be
 * written and read as the same type. Where a getter passes a default as its last argument, that is
 * what callers see until the matching setter runs; for example, isFirstStart gives true until
 * setFirstStart stores false. Two-argument getString calls leave the default to PrefsUtils.
 */
package com.zallemex.apps.nightpoison.common;

import android.content.Context;
import android.text.TextUtils;

import com.zallemex.framework.util.PrefsUtils;

public class AppPrefs extends PrefsUtils {

    /**
     * Read by isHomeRecommend with default true, so this option counts as on until false is
     * stored.
     */
    public static final String HOME_RECOMMEND = "home_recommend";

    /**
     * getMaxExp falls back to -1 while getNeedExp falls back to 0, so a caller can tell an unset
     * maximum from a stored 0, but cannot tell an unset need from a stored 0.
     */
    public static final String MAX_EXP = "max_exp";
    public static final String NEED_EXP = "need_exp";
    public static final String LEVEL = "level";
    public static final String TITLE = "title";
    public static final String NET_TYPE = "net_type";
    public static final String PUSH_ON = "push_on";
    public static final String SYSID = "sysid";
    public static final String FORCE_UPGRADE = "force_upgrade";
    public static final String FORCE_UPGRADE_DESC = "force_upgrade_desc";
    public static final String STARTUP_DATE = "startup_date";
    public static final String SAVE_MODEL = "save_model";
    public static final String SYS_USER = "sys_user";
    public static final String ISBIND = "isbind";
    /**
     * The "2.9" and "2.8" endings here and on the guide keys below are part of the stored key
     * text. Entries are found by the exact string, so editing that text leaves flags saved under
     * the old key unread, and the getters return their default false again.
     */
    public static final String POP_MAIN_TAB = "pop_main_tab2.9";
    public static final String POP_DISCOVER_SUB = "pop_discover_sub2.9";
    // 用户相关
    public static final String UID = "uid";
    /**
     * USER_ID and UID are separate entries: setUserId never changes UID, and hasUid looks only at
     * UID.
     */
    public static final String USER_ID = "userid";
    public static final String NICKNAME = "nickname";
    public static final String PORTRAIT = "portrait";
    public static final String BIRTHDAY = "birthday";
    public static final String SEX = "sex";
    public static final String SIGN = "sign";
    public static final String FROM = "from";
    public static final String REG_DATE = "regdate";
    // 应用相关
    public static final String CLIENT_ID = "client_id";
    /**
     * isFirstStart reads this key with default true, so changing the key text makes an install
     * that already stored false count as a first start again.
     */
    public static final String FIRST_START = "first_start2.8";
    // 设置
    public static final String ARTICLE_TEXT_SIZE = "article_text_size";
    // 引导
    public static final String POP_HOME_GUIDE = "pop_home_guide2.8";
    public static final String POP_ARTICLE_GUIDE = "pop_article_guide2.8";
    public static final String POP_SLIDE_MENU_GUIDE = "pop_slide_menu_guide2.8";
    public static final String POP_DISCOVER_GUIDE = "pop_discover_guide2.8";

    // Domain
    public static final String DOMAIN = "domain";

    /**
     * isBarrageOn reads this with default true, so it counts as on until setBarrageOn(false) is
     * stored.
     */
    public static final String BARRAGE_ON = "barrage_on";

    // 手机号
    public static final String MOBILE = "mobile";
    // 地点
    public static final String LOCATION = "location";
    // 地址
    public static final String ADDRESS = "address";

    /**
     * Stored as an int by setTheme and read back as 0 when absent.
     */
    public static final String THEME = "theme";

    public static final String HOME_SKIN_ID = "home_skin_id";

    public static final String BARRAGE_SKIN_ID = "barrage_skin_id";

    /**
     * Holds whatever int setAct is given, even though the parameter is named version; getAct
     * returns 0 until one is stored.
     */
    public static final String ACT = "act";
    public static final String FEEDBACK = "feedback";

    public static void setClientId(Context context, String clientId) {
        putString(context, CLIENT_ID, clientId);
    }

    public static String getClientId(Context context) {
        return getString(context, CLIENT_ID);
    }

    public static void setUserId(Context context, String userId) {
        putString(context, USER_ID, userId);
    }

    public static String getUserId(Context context) {
        return getString(context, USER_ID);
    }

    public static void setSex(Context context, String sex) {
        putString(context, SEX, sex);
    }

    /**
     * Location is stored as an int, not a string, and getLocation reads it with getInt and default
     * 0, so both sides must keep that type.
     */
    public static void setLocation(Context context, int location) {
        putInt(context, LOCATION, location);
    }

    public static String getSex(Context context) {
        return getString(context, SEX);
    }

    /**
     * The registration date is a long; getRegDate returns 0 when none is stored.
     */
    public static void setRegDate(Context context, long regdate) {
        putLong(context, REG_DATE, regdate);
    }

    public static long getRegDate(Context context) {
        return getLong(context, REG_DATE, 0);
    }

    /**
     * setAddress and setAddressText both write ADDRESS, so whichever runs last wins.
     */
    public static void setAddress(Context context, String address) {
        putString(context, ADDRESS, address);
    }

    public static String getAddress(Context context) {
        return getString(context, ADDRESS);
    }

    public static void setAddressText(Context context, String address) {
        putString(context, ADDRESS, address);
    }

    /**
     * Unlike getAddress, this passes null as the default explicitly, so an absent address comes
     * back as null.
     */
    public static String getAddressOrNull(Context context) {
        return getString(context, ADDRESS, null);
    }

    public static void setFirstStart(Context context, boolean first) {
        putBoolean(context, FIRST_START, first);
    }

    /**
     * With nothing stored this returns true, so a fresh install or cleared data counts as a first
     * start until false is written.
     */
    public static boolean isFirstStart(Context context) {
        return getBoolean(context, FIRST_START, true);
    }

    public static void setUid(Context context, String uid) {
        putString(context, UID, uid);
    }

    public static String getUid(Context context) {
        return getString(context, UID);
    }

    public static void setPortrait(Context context, String path) {
        putString(context, PORTRAIT, path);
    }

    public static String getPortrait(Context context) {
        // Passes an explicit null default, as getNickname also does, so callers must handle null
        // when no portrait has been saved.
        return getString(context, PORTRAIT, null);
    }

    public static void setSign(Context context, String sign) {
        putString(context, SIGN, sign);
    }

    public static String getSign(Context context) {
        return getString(context, SIGN);
    }

    public static void setBirthday(Context context, String birthday) {
        putString(context, BIRTHDAY, birthday);
    }

    public static String getBirthday(Context context) {
        return getString(context, BIRTHDAY);
    }

    public static int getLocation(Context context) {
        return getInt(context, LOCATION, 0);
    }

    public static void setFrom(Context context, String from) {
        putString(context, FROM, from);
    }

    public static String getFrom(Context context) {
        return getString(context, FROM);
    }

    public static void setNickname(Context context, String nickname) {
        putString(context, NICKNAME, nickname);
    }

    public static String getNickname(Context context) {
        return getString(context, NICKNAME, null);
    }

    public static void setArticleTextSize(Context context, String sizeName) {
        putString(context, ARTICLE_TEXT_SIZE, sizeName);
    }

    public static String getArticleTextSize(Context context) {
        // Falls back to "middle" when no size is stored. The stored string is whatever
        // setArticleTextSize was given, with no check against known names.
        return getString(context, ARTICLE_TEXT_SIZE, "middle");
    }

    public static void setPopSlideMenuGuide(Context context, boolean on) {
        putBoolean(context, POP_SLIDE_MENU_GUIDE, on);
    }

    /**
     * The guide and popup flags from here through isFeedback all default to false, so each reads
     * as not set until its setter stores true.
     */
    public static boolean isPopSlideMenuGuide(Context context) {
        return getBoolean(context, POP_SLIDE_MENU_GUIDE, false);
    }

    public static void setPopHomeGuide(Context context, boolean on) {
        putBoolean(context, POP_HOME_GUIDE, on);
    }

    public static boolean isPopHomeGuide(Context context) {
        return getBoolean(context, POP_HOME_GUIDE, false);
    }

    public static void setPopArticleGuide(Context context, boolean on) {
        putBoolean(context, POP_ARTICLE_GUIDE, on);
    }

    public static boolean isPopArticleGuide(Context context) {
        return getBoolean(context, POP_ARTICLE_GUIDE, false);
    }

    public static void setPopMainTab(Context context, boolean on) {
        putBoolean(context, POP_MAIN_TAB, on);
    }

    public static boolean isPopMainTab(Context context) {
        return getBoolean(context, POP_MAIN_TAB, false);
    }

    public static void setPopDiscoverSub(Context context, boolean on) {
        putBoolean(context, POP_DISCOVER_SUB, on);
    }

    public static boolean isPopDiscoverSub(Context context) {
        return getBoolean(context, POP_DISCOVER_SUB, false);
    }

    public static void setFeedback(Context context, boolean on) {
        putBoolean(context, FEEDBACK, on);
    }

    public static boolean isFeedback(Context context) {
        return getBoolean(context, FEEDBACK, false);
    }

    public static void setDomain(Context context, String domain) {
        putString(context, DOMAIN, domain);
    }

    /**
     * The caller picks the fallback, which is returned as is when no domain has been stored.
     */
    public static String getDomain(Context context, String defaultValue) {
        return getString(context, DOMAIN, defaultValue);
    }

    public static boolean hasUid(Context context) {
        // TextUtils.isEmpty treats null and "" alike, so a UID saved as an empty string counts as
        // no UID.
        return !TextUtils.isEmpty(getUid(context));
    }

    public static void setAct(Context context, int version) {
        putInt(context, ACT, version);
    }

    public static int getAct(Context context) {
        return getInt(context, ACT, 0);
    }


    public static boolean isBarrageOn(Context context) {
        return getBoolean(context, BARRAGE_ON, true);
    }

    public static void setBarrageOn(Context context, boolean on) {
        putBoolean(context, BARRAGE_ON, on);
    }

    public static int getMaxExp(Context context) {
        return getInt(context, MAX_EXP, -1);
    }

    public static void setMaxExp(Context context,int max_exp) {
        putInt(context,MAX_EXP,max_exp);
    }

    public static int getNeedExp(Context context) {
        return getInt(context, NEED_EXP, 0);
    }

    public static void setNeedExp(Context context,int need_exp) {
        putInt(context,NEED_EXP,need_exp);
    }


    public static void setTheme(Context context, int theme) {
        putInt(context, THEME, theme);
    }

    public static int getTheme(Context context) {
        return getInt(context, THEME, 0);
    }

    public static String getMobile(Context context) {
        return getString(context, MOBILE);
    }

    public static boolean isHomeRecommend(Context context) {
        return getBoolean(context, HOME_RECOMMEND, true);
    }

    public static void setHomeRecommend(Context context, boolean on) {
        putBoolean(context, HOME_RECOMMEND, on);
    }


    public static void setLevel(Context context, int level) {
        putInt(context, LEVEL, level);
    }

    public static int getLevel(Context context) {
        return getInt(context, LEVEL, 0);
    }

    public static void setTitle(Context context, String title) {
        putString(context, TITLE, title);
    }

    public static String getTitle(Context context) {
        return getString(context, TITLE);
    }


    public static void setNetType(Context context, String type) {
        putString(context, NET_TYPE, type);
    }

    public static String getNetType(Context context) {
        // Falls back to the literal "unknow" when no type is stored; callers that compare against
        // the default must use that exact spelling.
        return getString(context, NET_TYPE, "unknow");
    }

    public static boolean isPushOn(Context context) {
        // Push counts as on until setPushOn(false) is stored.
        return getBoolean(context, PUSH_ON, true);
    }

    public static void setPushOn(Context context, boolean on) {
        putBoolean(context, PUSH_ON, on);
    }

    public static int getSysid(Context context) {
        return getInt(context, SYSID, 0);
    }

    public static void setSysid(Context context, int sysid) {
        putInt(context, SYSID, sysid);
    }

    public static boolean isForceUpgrade(Context context) {
        // Defaults to false. The description under FORCE_UPGRADE_DESC is a separate entry, written
        // and read independently of this flag.
        return getBoolean(context, FORCE_UPGRADE, false);
    }

    public static void setForceUpgrade(Context context, boolean force) {
        putBoolean(context, FORCE_UPGRADE, force);
    }

    public static String getForceUpgradeDesc(Context context) {
        return getString(context, FORCE_UPGRADE_DESC);
    }

    public static void setForceUpgradeDesc(Context context, String desc) {
        putString(context, FORCE_UPGRADE_DESC, desc);
    }

    /**
     * The date is kept as the string passed in, with no parsing or format check.
     */
    public static void setStartupDate(Context context, String date) {
        putString(context, STARTUP_DATE, date);
    }

    public static String getStartupDate(Context context) {
        return getString(context, STARTUP_DATE);
    }

    public static void setSaveModel(Context context, boolean on) {
        putBoolean(context, SAVE_MODEL, on);
    }

    public static boolean isSaveModel(Context context) {
        return getBoolean(context, SAVE_MODEL, false);
    }

    public static void setSysUser(Context context, boolean on) {
        putBoolean(context, SYS_USER, on);
    }

    public static boolean isSysUser(Context context) {
        return getBoolean(context, SYS_USER, false);
    }


    public static void setBound(Context context, boolean bool) {
        // Written under the key ISBIND; isBound reads it with default false.
        putBoolean(context, ISBIND, bool);
    }

    public static boolean isBound(Context context) {
        return getBoolean(context, ISBIND, false);
    }


}
