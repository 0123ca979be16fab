// Stand-in for the Umeng share SDK's share content: no share service here.
package com.umeng.socialize;

public class ShareContent {
    public String mTitle;
    public String mText;
    public String mTargetUrl;
    /** A media.h image or a media.g media source. */
    public Object mMedia;
}
