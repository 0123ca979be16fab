/*
 * Runs an article whose contents hold vote placeholders on a simulated device, checking both the
 * screen and the fake server's stored counts. The server's JSON is edited before each test opens
 * the article, so every test controls what it is served. open writes the contents and starts the
 * article, row scrolls the wanted paragraph into view, and resources, nums and shown read back the
 * server and screen state that the assertions compare. The vote layouts and their fields are used
 * without imports, so they sit in this class's package.
 */
package com.zallemex.apps.nightpoison.biz.article.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.h;
import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.model.Article;
import com.zallemex.apps.nightpoison.api.model.VoteGroup;
import com.zallemex.apps.nightpoison.api.model.VoteRule;
import com.zallemex.apps.nightpoison.biz.article.ArticleActivity;
import com.zallemex.apps.nightpoison.biz.share.VoteGroupShareActivity;
import com.zallemex.host.Device;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.stream.Collectors;

/** An article's votes (J13) and its vote group quiz with the result screen (J14), as a reader taps them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleVoteTest {
    @Rule
    public final Device device = new Device();


    @Test
    public void voteAsksForChoiceThenSendsItAndShowsPercentages() throws Exception {
        // The number after the placeholder's marker indexes the article's VOTE resources, so this
        // shows the same first entry whose server counts are read below.
        open("<p><!--VOTE#0--></p>");
        // A submit with nothing chosen must only toast and send nothing.
        device.click("btn_submit");
        assertEquals("您还没有完成选择哦", device.toast());
        device.click("第一件");
        device.click("第二件");
        device.click("btn_submit");
        JsonObject vote = resources("VOTE").get(0).getAsJsonObject();
        // Sending is asynchronous, so the server's total is polled for up to 10 seconds.
        assertTrue(device.waitFor(() -> vote.get("total").getAsInt() == 12, 10000));
        assertEquals("[7,5]", nums(vote));
        // 7 of 12 rounds to 58; the last option takes the rest
        assertEquals("58%,42%", shown("tv_vote"));
        // The submit button is gone once results show, so the same reader cannot send a second
        // vote.
        assertNull(device.view("btn_submit"));
    }

    /** Each type gets its layout and items, single or multiple choice; judge and rank show their result. */
    @Test
    public void voteTypesChoiceModesAndResults() throws Exception {
        // Every option of the added votes starts at zero with the same picture.
        String o = "num:0,pic:'{host}/img/rule1.png'";
        // Types 2 to 5 are appended after the existing vote, so resource indexes 1 to 4 hold them;
        // only type 3 gets a third option.
        for (int t = 2; t <= 5; t++) {
            resources("VOTE").add(JsonParser.parseString("{id:" + t + ",type:" + t + ",title:'T" + t + "',total:0,pic:'{host}/img/rule2.png',"
                    + "txtlead:'L" + t + "',options:[{id:1,text:'" + t + "a'," + o + "},{id:2,text:'" + t + "b',isright:false," + o + "}"
                    + (t == 3 ? ",{id:3,text:'3c'," + o + "}" : "") + "]}"));
        }
        open("<p><!--VOTE#0--></p><p><!--VOTE#1--></p><p><!--VOTE#2--></p><p><!--VOTE#3--></p><p><!--VOTE#4--></p>");
        // The expected layout class and first item view class for each vote, in placeholder order.
        String[] kinds = {"JudgeOrVoteLayout TextVoteView", "PicVoteLayout PicVoteView", "PicVoteLayout PicVoteView",
                "JudgeOrVoteLayout TextJudgeView", "PicVoteLayout PicJudgeView"};
        for (int i = 0; i < kinds.length; i++) {
            // Row 0 is the header, so vote i sits at row i + 1 and must be scrolled in before its
            // views exist.
            row(i + 1);
            // The title's grandparent is the vote's layout; the first vote is found by its served
            // title, the rest by T2 to T5.
            BaseVoteLayout layout = (BaseVoteLayout) device.view(i == 0 ? "你最想要哪件？" : "T" + (i + 1)).getParent().getParent();
            assertEquals(kinds[i], layout.getClass().getSimpleName() + " " + layout.itemViews.get(0).getClass().getSimpleName());
        }
        row(2);
        device.click("2a");
        device.click("2b");
        // Choosing 2b cleared 2a, so type 2 keeps a single choice.
        assertTrue(device.screen().contains("AppCompatCheckBox checkbox \"2a\" [unchecked]"));
        // once the results show, a tap on a picture chooses nothing
        device.click("btn_submit");
        assertFalse(tapPicture("2a"));
        // All three options of type 3 stay chosen together, each giving one vote of three.
        row(3);
        device.click("3a");
        device.click("3b");
        device.click("3c");
        device.click("btn_submit");
        // one each of 3: 33 and 33, the last 34
        assertEquals("33%,33%,34%", shown("tv_vote"));
        // The last click decides the verdict: 4b carries isright false, while 5a has no such flag,
        // and each row pairs them with the text expected.
        String[][] judges = {{"4a", "4b", "猜错了"}, {"5b", "5a", "答对了"}};
        for (int i = 0; i < 2; i++) {
            row(4 + i);
            BaseVoteLayout layout = (BaseVoteLayout) device.view("T" + (4 + i)).getParent().getParent();
            device.click(judges[i][0]);
            device.click(judges[i][1]);
            device.click("btn_submit");
            // After submitting, the verdict, the vote's txtlead and the result picture must all
            // show.
            assertEquals(judges[i][2] + " L" + (4 + i) + " " + View.VISIBLE, layout.tvJudgeResult.getText() + " "
                    + layout.tvResult.getText() + " " + layout.imageResult.getVisibility());
        }
        assertFalse(tapPicture("5b"));
    }

    /** Taps the picture of the option with this text; whether its box is checked then. */
    private boolean tapPicture(String option) {
        // Climbs from the option's text view up to its enclosing item view, whose picture then
        // gets the tap.
        View v = device.view(option);
        while (!(v instanceof VoteItemView)) {
            v = (View) v.getParent();
        }
        v.findViewById(R.id.image).performClick();
        return ((VoteItemView) v).checkBox.isChecked();
    }

    @Test
    public void voteGroupNeedsEveryAnswerThenScoresAndOpensShareScreen() throws Exception {
        // This test needs every question answered: the first answer alone is refused with a toast,
        // and the second question is reached by scrolling.
        open("<p><!--VOTEGROUP#0--></p>");
        device.click("一点后");
        device.scroll(null);
        device.click("btn_submit");
        assertEquals("请完成选择", device.toast());
        device.click("必须");
        device.click("btn_submit");
        // The share screen opens only after the send, so it is polled for.
        assertTrue(device.waitFor(() -> device.activity() instanceof VoteGroupShareActivity, 10000));
        // score 2 + 2 = 4: the rule of 2..4, sharetype 1
        assertEquals("天亮再睡", text("title"));
        assertEquals("夜猫子", text("tv_result"));
        JsonArray votes = resources("VOTEGROUP").get(0).getAsJsonObject().getAsJsonArray("vote");
        // The second vote's counts are polled because they may land after the screen has opened;
        // the first vote's counts are checked once it is done.
        assertTrue(device.waitFor(() -> nums(votes.get(1).getAsJsonObject()).equals("[2,3]"), 10000));
        assertEquals("[1,4]", nums(votes.get(0).getAsJsonObject()));
        // Back does not leave the share screen; only its dismiss button does.
        device.back();
        assertTrue(device.activity() instanceof VoteGroupShareActivity);
        // The share count is taken first so that the tap's own record is the one at that index.
        int shares = ShareAction.shared.size();
        device.click("share_wx");
        ShareAction share = ShareAction.shared.get(shares);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        // The {host} in the rule's picture is replaced with the server's address in the shared
        // image.
        assertEquals("我得了4分|夜猫子：天亮再睡|" + device.server.url() + "/img/rule2.png",
                share.content.mTitle + "|" + share.content.mText + "|" + ((h) share.content.mMedia).image);
        device.click("btn_dismiss");
        assertTrue(device.activity() instanceof ArticleActivity);
        // Back on the article, the group's votes now show percentages.
        assertEquals("40%,60%", shown("tv_vote"));
        // started without the article, the share screen closes at once
        assertTrue(device.start("VoteGroupShareActivity") instanceof ArticleActivity);
    }

    /** The last rule holding the score wins; sharetype picks the screen's title and result and the shared text. */
    @Test
    public void voteGroupRuleMatchingAndShareTypes() throws Exception {
        open("<p><!--VOTEGROUP#0--></p>");
        // The group's layout is found from its title view.
        VoteGroupLayout layout = (VoteGroupLayout) device.view("夜猫子测试").getParent().getParent();
        // A parsed copy is edited freely; share() binds it to the layout, so the server's data is
        // untouched and {host} stays unreplaced.
        VoteGroup group = new Gson().fromJson(resources("VOTEGROUP").get(0), VoteGroup.class);
        // a read-only card with nothing chosen shows its result
        layout.setGroupData(group);
        ((BaseVoteLayout) layout.linearAdd.getChildAt(0)).onClick();
        // Choosing the second option in each vote gives the score of 4.
        group.vote.get(0).options.get(1).selected = true;
        group.vote.get(1).options.get(1).selected = true;
        assertEquals("天亮再睡|夜猫子|我得了4分|夜猫子：天亮再睡|{host}/img/rule2.png", share(layout, group));
        // This rule also holds 4 and comes after the 2 to 4 rule, so it wins; it has no picture,
        // so pic is null.
        VoteRule rule = new VoteRule();
        rule.min = 4;
        rule.max = 9;
        rule.tips = "通宵";
        rule.txtlead = "不睡派";
        group.rule.add(rule);
        assertEquals("通宵|不睡派|我得了4分|不睡派：通宵|null", share(layout, group));
        group.sharetype = 0;
        assertEquals("夜猫子测试||夜猫子测试|测测你有多能熬|null", share(layout, group));
        group.sharetype = 2;
        assertEquals("通宵|不睡派|通宵|不睡派|null", share(layout, group));
        group.sharetype = 1;
        rule.tips = null;
        rule.txtlead = null;
        // Null tips and txtlead show as "null", and the shared text keeps only its separator.
        assertEquals("null|null|我得了4分|：|null", share(layout, group));
        group.sharetype = 3;
        assertNull(share(layout, group));
        group.sharetype = 1;
        // The higher index goes first so that index 1 still names the same rule; the one rule left
        // does not hold 4, so no screen opens.
        group.rule.remove(2);
        group.rule.remove(1);
        assertNull(share(layout, group));
    }

    /** Submits the group; the share screen's title, result and Article, null when none opens. */
    private String share(VoteGroupLayout layout, VoteGroup group) {
        // Each call rebinds the group, so earlier edits to the group take effect.
        layout.setGroupData(group);
        layout.btnSubmit.performClick();
        // Taking the next started intent consumes it, so each call sees only its own submit.
        Intent intent = shadowOf(device.app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        Article a = intent.getParcelableExtra("bean");
        return intent.getStringExtra("title") + "|" + intent.getStringExtra("result") + "|" + a.title + "|" + a.txtlead + "|" + a.pic;
    }

    /** Opens article 1 holding these paragraphs, its list at the first. */
    private void open(String contents) throws Exception {
        // The first article's contents are rewritten on the server before the start, so the page
        // fetched carries these paragraphs.
        device.server.data().getAsJsonArray("articles").get(0).getAsJsonObject().addProperty("contents", contents);
        device.start("nightpoison://article/detail/native?id=1");
        // The header appears once the article has loaded.
        assertTrue(device.waitFor(() -> device.view("header") != null, 10000));
        row(1);
    }

    /** Scrolls the article's list to this row at the top (0 is its header). */
    private void row(int position) {
        ((ListView) device.view("android:list")).setSelection(position);
        // Half a second of device time lets the list lay out the rows it has just scrolled to.
        device.run(500);
    }

    private JsonArray resources(String key) {
        return device.server.data().getAsJsonArray("articles").get(0).getAsJsonObject().getAsJsonObject("resources").getAsJsonArray(key);
    }

    /** A vote's option counts on the server. */
    private static String nums(JsonObject vote) {
        JsonArray nums = new JsonArray();
        // The option counts are gathered in option order as JSON text, for example [7,5].
        vote.getAsJsonArray("options").forEach(o -> nums.add(o.getAsJsonObject().get("num")));
        return nums.toString();
    }

    private String text(String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    /** The texts of the shown views with this id name, in screen order. */
    private String shown(String id) {
        // A screen line such as `... tv_vote "58%"` passes the filter, and the regex strips
        // everything up to the first space-quote plus the closing quote, leaving 58%.
        return device.screen().stream().filter(l -> l.contains(" " + id + " \"")).map(l -> l.replaceAll("^.*? \"|\"$", ""))
                .collect(Collectors.joining(","));
    }
}
