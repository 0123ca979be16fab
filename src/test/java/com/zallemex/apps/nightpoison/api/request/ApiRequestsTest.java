/*
 * Sends the app's API requests through BaseRequest against an ApiServer started fresh in setUp,
 * with the app's domain pref pointed at that server's URL. Each test goes through send, which
 * issues a GET or POST, idles the main looper until either callback fires, stores success in ok
 * and returns the request so its parsed fields can be checked. Requests within one test share the
 * server's data, so later reads see earlier writes such as new comments, diggs and votes. await is
 * the single wait loop: it polls a condition for at most ten seconds and then fails with "no
 * answer".
 */
package com.zallemex.apps.nightpoison.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zallemex.apps.nightpoison.api.ApkDownloadTask;
import com.zallemex.apps.nightpoison.api.ArticleListApi;
import com.zallemex.apps.nightpoison.api.UserActiveApi;
import com.zallemex.apps.nightpoison.api.attitude.AttitudeRequest;
import com.zallemex.apps.nightpoison.api.comment.CommentComplaintRequest;
import com.zallemex.apps.nightpoison.api.comment.CommentCreateRequest;
import com.zallemex.apps.nightpoison.api.comment.CommentDiggRequest;
import com.zallemex.apps.nightpoison.api.comment.CommentFloorListRequest;
import com.zallemex.apps.nightpoison.api.comment.CommentListRequest;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.model.ArticleDetail;
import com.zallemex.apps.nightpoison.api.model.ArticleInfo;
import com.zallemex.apps.nightpoison.api.model.Comment;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.framework.AppContext;
import com.zallemex.framework.AppContextHolder;
import com.zallemex.framework.request.BaseRequest;
import com.zallemex.framework.request.RequestCallback;
import com.zallemex.framework.util.FileUtil;
import com.zallemex.framework.util.HttpHelper;
import com.zallemex.host.ApiServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The API requests against the server stand-in, through BaseRequest as the app sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestsTest {
    private Application app;
    private ApiServer server;
    /**
     * Success flag of the most recent send; each call overwrites it, so it must be read before the
     * next send.
     */
    private boolean ok;

    @Before
    public void setUp() throws Exception {
        // Both static contexts are set to the Robolectric application before the server starts or
        // any request is built.
        app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        AppContextHolder.context = app;
        server = ApiServer.start();
        // Routes every request URL to this test's server.
        AppPrefs.setDomain(app, server.url());
    }

    @After
    public void tearDown() {
        // setUp starts a new server for each test, and this stops the one it started.
        server.stop();
    }

    @Test
    public void userActiveCreatesOneUserPerDevice() {
        // The same device id returns the same user twice (1004), while a seeded device keeps its
        // seeded user (1001).
        UserActiveApi first = send(new UserActiveApi("device-x"), true);
        assertTrue(ok);
        assertEquals("1004", first.user.id);
        assertEquals("1004", send(new UserActiveApi("device-x"), true).user.id);
        assertEquals("1001", send(new UserActiveApi("seed-device-1"), true).user.id);
    }

    @Test
    public void listsPageByTs() {
        ArticleListApi home = send(new ArticleListApi(1, 0, "baidu"), false);
        assertEquals(3, home.items.size());
        assertEquals("深夜毒物：一周好物", home.items.get(0).title);
        assertEquals(5, home.items.get(0).replynum);
        // The parsed list must survive FileUtil's object file round trip with all three items, as
        // the home cache relies on it.
        String cache = app.getCacheDir() + "/cache_list";
        assertTrue(FileUtil.writeObject(cache, home, false));
        assertEquals(3, ((ArticleListApi) FileUtil.readObject(cache)).items.size());

        // Video paging: page 1 from ts 0 gives item 2, and page 2 sent with the returned ts gives
        // item 3.
        ArticleVideoListRequest videos = send(new ArticleVideoListRequest(1, 0, 1), false);
        assertEquals(2, videos.items.get(0).id);
        assertTrue(videos.items.get(0).src.startsWith(server.url() + "/media/"));
        videos = send(new ArticleVideoListRequest(2, videos.ts, 1), false);
        assertEquals(3, videos.items.get(0).id);
        long last = videos.ts;
        // Past the end the page is empty and ts comes back unchanged, so the caller can keep that
        // ts.
        videos = send(new ArticleVideoListRequest(3, last, 1), false);
        assertTrue(videos.items.isEmpty());
        assertEquals(last, videos.ts);
    }

    @Test
    public void articleInfoAndDetail() {
        ArticleInfo info = send(new ArticleInfoRequest(1), false).data;
        assertEquals(5, info.article.replynum);
        assertEquals(11, info.vote.get(0).id);
        assertEquals(2, info.votegroup.get(0).vote.size());
        assertTrue(info.video.get(0).url.endsWith("/media/video1.mp4"));
        assertFalse(info.star.sub);

        ArticleDetail detail = send(new ArticleDetailRequest(1), false).data;
        assertEquals("毒物君", detail.info.author.username);
        // The contents keep the VOTEGROUP#0 marker in place of the first vote group.
        assertTrue(detail.contents.contains("<!--VOTEGROUP#0-->"));
        assertTrue(detail.footer.kol_text.contains("<a href=\"" + server.url()));
        assertEquals(2, detail.resources.IMG.size());
        assertEquals("投个票吧", detail.resources.CENTERTITLE.get(0).content);
        assertEquals(1, detail.resources.AUDIO.get(1).type);
    }

    @Test
    public void failureEnvelopeReachesOnFailure() {
        // An unknown id reaches onFailure, leaves data null, sets isTimeout and carries the
        // server's message.
        ArticleDetailRequest missing = send(new ArticleDetailRequest(99), false);
        assertFalse(ok);
        assertNull(missing.data);
        assertTrue(missing.isTimeout());
        assertEquals("不存在: 99", missing.getErrorMessage());

        AppPrefs.setUid(app, "1001");
        // Whitespace-only content is refused with RESULT_FAILED.
        CommentCreateRequest empty = send(new CommentCreateRequest(1, 0, " "), true);
        assertFalse(ok);
        assertEquals(BaseRequest.RESULT_FAILED, empty.getErrorCode());
        assertEquals("内容不能为空", empty.getErrorMessage());
    }

    @Test
    public void commentsWithHotListFloorsAndPages() {
        // Page 1 of size 2 gives the newest comments 5 and 4, plus the hot list 1, 3, 2.
        CommentListRequest barrage = send(new CommentListRequest(1, 1, 2, 0), false);
        assertEquals(ids(5, 4), ids(barrage.items));
        assertEquals(ids(1, 3, 2), ids(barrage.hotList));
        // Page 2 uses the ts from page 1 and gets 3 and 2; the hot list comes only with the first
        // page.
        barrage = send(new CommentListRequest(1, 2, 2, barrage.ts), false);
        assertEquals(ids(3, 2), ids(barrage.items));
        assertNull(barrage.hotList);

        // Comment 5's floor lists the comments above it, 1 then 3, with each one's user filled in.
        CommentFloorListRequest floors = send(new CommentFloorListRequest(1, 1, 0), false);
        Comment five = floors.items.get(0);
        assertEquals("楼上都是托", five.content);
        assertEquals(ids(1, 3), ids(five.floor));
        assertEquals("小夜猫", five.floor.get(0).user.name);
    }

    @Test
    public void createdCommentAppearsInLaterLists() {
        AppPrefs.setUid(app, "1001");
        // A reply to comment 5 gets the next id, 7, and uid 1001 resolves to the user's name.
        CommentCreateRequest create = send(new CommentCreateRequest(1, 5, "新的一条"), true);
        assertTrue(ok);
        assertEquals(7, create.data.id);
        assertEquals("夜读君", create.data.user.name);

        Comment first = send(new CommentFloorListRequest(1, 1, 0), false).items.get(0);
        assertEquals("新的一条", first.content);
        // The new comment's floor is 5's floor followed by 5 itself, so 1, 3, 5; the article's
        // reply count goes from 5 to 6.
        assertEquals(ids(1, 3, 5), ids(first.floor));
        assertEquals(6, send(new ArticleInfoRequest(1), false).data.article.replynum);
    }

    @Test
    public void diggComplaintAndAttitudeChangeTheState() throws Exception {
        // Action 1 adds a digg and action 2 takes one away: 3 becomes 4, then 3 again.
        send(new CommentDiggRequest(2, 1), true);
        assertEquals(4, server.find("comments", 2).get("digg").getAsInt());
        send(new CommentDiggRequest(2, 2), true);
        assertEquals(3, server.find("comments", 2).get("digg").getAsInt());

        send(new CommentComplaintRequest(2), true);
        assertTrue(ok);
        assertTrue(send(new CommentComplaintRequest(99), true).isTimeout());

        // Submitted without a callback, so the test waits for the changed count to appear in the
        // server's data.
        new AttitudeRequest(1, 1).submit();
        await(() -> server.data().toString().contains("\"number\":6"));
    }

    @Test
    public void votesAddToTheirOptions() {
        // Each listed option gains one: option 111 goes to 7, and the vote's total goes from 10 to
        // 12 for the two options.
        send(new VoteOptionSubmitRequest(11, "111,112"), true);
        send(new VoteGroupSubmitRequest(21, "2112,2122"), true);
        ArticleInfo info = send(new ArticleInfoRequest(1), false).data;
        assertEquals(7, info.vote.get(0).options.get(0).num);
        assertEquals(12, info.vote.get(0).total);
        assertEquals(4, info.votegroup.get(0).vote.get(0).options.get(1).num);
        assertEquals(3, info.votegroup.get(0).vote.get(1).options.get(1).num);

        // An unknown option id fails with the server's message.
        assertEquals("选项无效", send(new VoteOptionSubmitRequest(11, "999"), true).getErrorMessage());
    }

    @Test
    public void apkDownloadReportsProgressAndFile() {
        ApkDownloadTask task = new ApkDownloadTask(app);
        List<Object> heard = new ArrayList<>();
        ApkDownloadTask.DownloadListener listener = new ApkDownloadTask.DownloadListener() {
            public void onProgress(int progress) {
                heard.add(progress);
            }

            public void onSuccess(File file) {
                heard.add(file);
            }

            public void onFailure() {
                heard.add("failure");
            }
        };
        task.setListener(listener);
        HttpHelper.request(app, server.url() + "/apk/app-release.apk", null, task);
        // Waits until the last thing heard is not a progress number, meaning success or failure.
        await(() -> !heard.isEmpty() && !(heard.get(heard.size() - 1) instanceof Integer));
        File file = (File) heard.get(heard.size() - 1);
        assertEquals(32 * 1024, file.length());
        // The last progress reported before the file arrives is 100.
        assertEquals(100, heard.get(heard.size() - 2));

        heard.clear();
        ApkDownloadTask cancelled = new ApkDownloadTask(app);
        cancelled.setListener(listener);
        HttpHelper.request(app, server.url() + "/apk/app-release.apk", null, cancelled);
        // Cancelled right after the request starts: for the next 500 ms the listener hears nothing
        // at all, neither progress, nor a file, nor a failure.
        cancelled.cancel();
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
        assertTrue(heard.isEmpty());
    }

    /** The home list's rule: info_dels names indexes of infos to drop, unless it is longer than the page. */
    @Test
    public void homeListDropsInfoDels() throws Exception {
        ArticleHomeListRequest home = new ArticleHomeListRequest(1, 0);
        // Indexes 1 and 3 of four infos are dropped, leaving ids 1 and 3; ts is read as 9.
        home.parseData(new JSONObject("{info:[{id:1},{id:2},{id:3},{id:4}],list:[{id:5},{id:6}],info_dels:[1,3],ts:9}"));
        assertEquals(ids(1, 3), ids(home.infos));
        assertEquals(9, home.ts);
        // Here info_dels covers every info, yet both infos, 1 and 2, stay.
        home.parseData(new JSONObject("{info:[{id:1},{id:2}],list:[{id:5}],info_dels:[0,1]}"));
        assertEquals(ids(1, 2), ids(home.infos));
    }

    private <T extends BaseRequest> T send(T request, boolean post) {
        // Slot 0 means answered and slot 1 means succeeded. An array is used because the anonymous
        // callback can only write through a final reference.
        boolean[] result = new boolean[2];
        RequestCallback<T> callback = new RequestCallback<T>() {
            public void onSuccess(T r) {
                result[0] = result[1] = true;
            }

            public void onFailure(T r) {
                result[0] = true;
            }
        };
        if (post) {
            request.post(app, callback);
        } else {
            request.get(app, callback);
        }
        // The callbacks are posted to the main looper, so they run only while await idles it.
        await(() -> result[0]);
        ok = result[1];
        return request;
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs the callbacks that are due on the main looper; the 20 ms sleep gives the
            // network threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    private static List<Integer> ids(int... ids) {
        List<Integer> list = new ArrayList<>();
        for (int id : ids) {
            list.add(id);
        }
        return list;
    }

    private static List<Integer> ids(List<?> items) {
        List<Integer> list = new ArrayList<>();
        for (Object item : items) {
            // Only Article or Comment items are expected; any other type fails the cast.
            list.add(item instanceof Article ? ((Article) item).id : ((Comment) item).id);
        }
        return list;
    }
}
