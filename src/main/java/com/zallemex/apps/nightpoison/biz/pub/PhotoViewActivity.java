/*
 * Full-screen image viewer that pages through one or more images, with a current/total counter and
 * a depth-style page animation. Buttons share or save the image on screen. The static launchers
 * put an image list, start index, single src and optional Article into intent extras, and onCreate
 * merges them into one images list. That list backs both the pager adapter and the counter.
 * Sharing uses the index field, while saving reads the pager's current item; both look the image
 * up in the main disk cache by its URL string.
 */
package com.zallemex.apps.nightpoison.biz.pub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.model.Img;
import com.zallemex.apps.nightpoison.biz.base.SwipeBaseActivity;
import com.zallemex.apps.nightpoison.biz.pub.fragment.PhotoItemFragment;
import com.zallemex.apps.nightpoison.biz.share.SharePicPopWindow;
import com.zallemex.framework.util.FileUtil;
import com.zallemex.framework.util.ToastUtils;
import com.zallemex.framework.widget.HackyViewPager;
import com.zallemex.umeng.model.UMShareBean;
import com.zallemex.umeng.share.ShareHelper;

import java.io.File;
import java.util.ArrayList;

public class PhotoViewActivity extends SwipeBaseActivity
        implements ViewPager.OnPageChangeListener {

    /**
     * Single-image launch: onCreate turns src into a one-element list, and with no article the
     * share button is hidden.
     */
    public static void startWithSrc(Context context, String src) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("src", src);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * index must lie within images, because onCreate reads images.get(index), which throws
     * IndexOutOfBoundsException otherwise.
     */
    public static void startWithImages(Context context, ArrayList<Img> images, int index,
                                       Article article) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", images);
        bundle.putInt("index", index);
        bundle.putParcelable("article", article);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Like startWithSrc but with an article, so the share button stays visible.
     */
    public static void startWithSrcAndArticle(Context context, String src,
                                              Article article) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("src", src);
        bundle.putParcelable("article", article);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    ArrayList<Img> images;
    Article article;
    String src;
    @InjectView(R.id.view_pager)
    HackyViewPager viewPager;
    @InjectView(R.id.number)
    TextView number;
    @InjectView(R.id.share)
    ImageView share;
    int index = 0;
    /**
     * Starts at 1 for the page shown on open and grows by one on every page selection.
     */
    int selectCount = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so closing uses the platform fade animations in place of the
        // default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        images = getIntent().getParcelableArrayListExtra("list");
        index = getIntent().getIntExtra("index", 0);
        article = getIntent().getParcelableExtra("article");
        src = getIntent().getStringExtra("src");

        // Launches with only src carry no list, so an empty one is made for the src entry to join.
        if (images == null) {
            images = new ArrayList<Img>();
        }

        // src is appended after any list that was passed; with startWithSrc or
        // startWithSrcAndArticle it becomes the only entry, at index 0.
        if (src != null) {
            Img img = new Img();
            img.src = src;
            try {
                images.add(img);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }

        // Re-derives src from the start page, so from here on src names the image at index.
        if (images != null && images.size() > 0) {
            src = images.get(index).src;
        }

        if (article == null) {
            share.setVisibility(View.GONE);
        }

        viewPager.setCurrentItem(index);
        viewPager.addOnPageChangeListener(this);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        initPager();
    }

    public void initPager() {
        setupPager();
    }

    /**
     * Example: index 2 with five images shows the counter as 3/5.
     */
    public void setupPager() {
        viewPager.setAdapter(
                new PhotoPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(index);

        if (images != null) {
            updateNumber(index + 1 + "", String.valueOf(images.size()));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    /**
     * Keeps index in step with the visible page so shareClick shares the image the user is looking
     * at.
     */
    @Override
    public void onPageSelected(int position) {
        updateNumber(String.valueOf(position + 1), String.valueOf(images.size()));
        selectCount++;
        index = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (article != null) {
        }
    }

    @OnClick({R.id.share})
    void shareClick() {
        // Sharing needs an article for its id, title, lead text and link, so without one the tap
        // does nothing.
        if (article != null) {
            src = images.get(index).src;
            SharePicPopWindow popWindow = new SharePicPopWindow(context);
            UMShareBean shareBean = new UMShareBean();
            shareBean.articleId = article.id;

            // The cached file is found under a key made from the URL string, so only an image
            // already written to disk can be shared.
            CacheKey cacheKey = new SimpleCacheKey(src);
            FileBinaryResource resource =
                    ((FileBinaryResource) Fresco.getImagePipelineFactory()
                            .getMainDiskStorageCache().getResource(cacheKey));

            // not yet in the disk cache: ask the user to wait
            if (resource != null && resource.getFile() != null) {
                shareBean.imageFile = resource.getFile();

                // GIF URLs are also passed as gifUrl, matched by substring so a URL such as
                // a.gif?w=100 still counts.
                if (!TextUtils.isEmpty(src) && src.contains(".gif")) {
                    shareBean.gifUrl = src;
                }
                shareBean.imageUrl = src;
                shareBean.title = article.title;
                shareBean.text = article.txtlead;
                shareBean.targetUrl = article.shareurl;
                popWindow.setShareBean(shareBean);
                popWindow.showAtLocation(share, Gravity.NO_GRAVITY, 0, 0);
            } else {
                ToastUtils.showToast(context, "请稍等...");
            }
        }
    }

    @OnClick({R.id.download})
    void onSave() {
        if (article != null) {
        }
        // Saving needs no article: the image comes from the pager's current item and its cached
        // file.
        String src = images.get(viewPager.getCurrentItem()).src;
        CacheKey cacheKey = new SimpleCacheKey(src);
        FileBinaryResource resource =
                ((FileBinaryResource) Fresco.getImagePipelineFactory()
                        .getMainDiskStorageCache().getResource(cacheKey));

        String saveDirPath;
        // Files go to a gallery folder on external storage when FileUtil reports the card usable,
        // and otherwise under the device data directory.
        if (FileUtil.isSdCardAvailable(context)) {
            saveDirPath = Environment.getExternalStorageDirectory() + File.separator + "gallery";
        } else {
            saveDirPath = Environment.getDataDirectory() + File.separator + "gallery";
        }

        String newPath;
        // Extension choice: a.gif or a.gif?x=1 saves as .gif, while a.gif.webp and a.png save as
        // .jpg. The file name is the current time in milliseconds.
        if (!TextUtils.isEmpty(src) && !src.endsWith(".webp")
                && (src.endsWith(".gif") || src.contains(".gif"))) {
            newPath = saveDirPath + File.separator + System.currentTimeMillis() + ".gif";
        } else {
            newPath = saveDirPath + File.separator + System.currentTimeMillis() + ".jpg";
        }

        File newFile = new File(newPath);

        // A missing cache entry and a failed copy both end in the failure toast. On success, a
        // media-scanner broadcast makes the new file visible to gallery apps.
        if (resource != null && FileUtil.copyFile(resource.getFile(), newFile, true)) {

            Uri uri = Uri.parse("file://" + newPath);
            PhotoViewActivity.this.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            Toast.makeText(context, "已保存至路径" +
                    newPath, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.back})
    void onBack() {
        finish();
    }


    /**
     * 更新数量
     */
    private void updateNumber(String current, String sum) {
        // A single image gets no counter, so the text view is hidden rather than showing 1/1.
        if (images.size() > 1) {
            number.setVisibility(View.VISIBLE);
            number.setText(current + "/" + sum);
        } else {
            number.setVisibility(View.GONE);
        }
    }

    /**
     * Shrinks and fades pages as they slide, and makes pages wholly off screen fully transparent.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.85f;
        private static final float ALPHA_FACTOR = 0.5f;

        @Override
        public void transformPage(View page, float position) {
            // position is the page's offset from the centre in page widths: 0 is fully shown, and
            // -1 and 1 are one page to either side.
            int pageWidth = page.getWidth();
            int pageHeight = page.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // Scale falls linearly from 1 at position 0 and is held at MIN_SCALE once the
                // absolute position reaches 0.15. For position 0.1, scale is 0.9, each margin is
                // 5% of the page size, and alpha is 0.5 + (0.05/0.15)*0.5, about 0.67. At
                // MIN_SCALE, alpha is 0.5.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // Translation moves the shrunken page back toward the centre by the horizontal
                // margin less half the vertical one, mirrored for each side.
                if (position < 0) {
                    page.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    page.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                page.setAlpha(ALPHA_FACTOR + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * ALPHA_FACTOR));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.setAlpha(0);
            }
        }
    }

    /**
     * Builds one PhotoItemFragment per entry in images, made when the pager first needs that
     * position.
     */
    class PhotoPagerAdapter extends FragmentPagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoItemFragment.newInstance(images.get(position));
        }
    }

    /**
     * The viewer supplies neither an action-bar title nor a hosted fragment; its pages come from
     * the pager.
     */
    @Override
    public Object getActionBarTitle() {
        return null;
    }

    @Override
    public Fragment createFragment() {
        return null;
    }
}
