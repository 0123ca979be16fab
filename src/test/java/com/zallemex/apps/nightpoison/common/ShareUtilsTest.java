/*
 * Calls ShareUtils directly, without a screen: it builds a bean from an article, normalizes image
 * names, and runs each shareTo method, whose content is read back from ShareAction.shared.
 */
package com.zallemex.apps.nightpoison.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.media.h;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.umeng.model.UMShareBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share bean's rules (J12): what an article gives it, the image name rule, the Moments text. */
@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    /** Without a lead the text is the title; pic stands in for img; a GIF keeps its .webp. */
    @Test
    public void beanFromArticleFallsBackToTitleAndPic() {
        Article article = new Article();
        article.id = 7;
        article.title = "T";
        article.shareurl = "u";
        article.pic = "p.gif.webp";
        // Trace: with no lead the text falls back to title T, with no img the imageUrl comes from
        // pic, and p.gif.webp keeps its .webp because it names a GIF.
        UMShareBean bean = ShareUtils.normalizeShareBean(ShareUtils.buildShareBean(article));
        assertEquals("7|T|T|u|p.gif.webp", bean.id + "|" + bean.title + "|" + bean.text + "|" + bean.targetUrl + "|" + bean.imageUrl);
    }

    /** .webp and .nw go from each image name but a GIF's or one ending in .jpg, on every channel. */
    @Test
    public void imageNamesLoseWebpAndNwButGifAndJpg() {
        // Pairs of input and expected name: a.nw.png.webp loses both .nw and .webp to become
        // a.png, while a.webp.jpg ends in .jpg and a.gif.nw is a GIF, so both stay as they are.
        String[][] names = {{"a.nw.png.webp", "a.png"}, {"a.webp.jpg", "a.webp.jpg"}, {"a.gif.nw", "a.gif.nw"}};
        for (String[] name : names) {
            assertEquals(name[1], ShareUtils.normalizeShareBean(bean(name[0])).imageUrl);
        }
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Emptied so that the five shares below are the only entries the loop reads.
        ShareAction.shared.clear();
        ShareUtils.shareToWeixin(activity, bean("a.webp"));
        ShareUtils.shareToQq(activity, bean("a.nw"));
        ShareUtils.shareToQzone(activity, bean("a.png.webp"));
        ShareUtils.shareToSina(activity, bean("a.png.nw"));
        UMShareBean untitled = bean("a.webp");
        untitled.title = null;
        ShareUtils.shareToWeixinCircle(activity, untitled);
        String shared = "";
        for (ShareAction action : ShareAction.shared) {
            ShareContent c = action.content;
            shared += action.platform + ":" + c.mTitle + "," + c.mText + "," + ((h) c.mMedia).image + " ";
        }
        // Every channel strips the suffixes too, so a.webp becomes a and a.png.nw becomes a.png;
        // Sina has no title and uses the title plus url as text, while Moments without a title
        // keeps L as its text.
        assertEquals("WEIXIN:T,L,a QQ:T,L,a QZONE:T,L,a.png SINA:null,T u,a.png WEIXIN_CIRCLE:null,L,a ", shared);
    }

    /**
     * Title T, text L and url u are fixed, so only the image name varies between calls.
     */
    private static UMShareBean bean(String imageUrl) {
        UMShareBean bean = new UMShareBean();
        bean.title = "T";
        bean.text = "L";
        bean.targetUrl = "u";
        bean.imageUrl = imageUrl;
        return bean;
    }
}
