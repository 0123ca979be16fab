// Device stand-in: runs the app under Robolectric as a phone would, for the launcher and for tests that act as a user.
package com.zallemex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zallemex.apps.nightpoison.common.AppPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app on a device: the API server stand-in with the "domain" pref pointed at it, the activities
 * the app starts brought up on a stack (and taken down as they finish), the main looper run in steps
 * of its clock with short real sleeps, so delays pass fast and HTTP answers still arrive. Views are
 * named by id name ("title", "android:list") or by their text; only views shown on screen count.
 */
public class Device {
    /** Device clock ms per step, and real ms slept per step. */
    private static final int STEP = 25, SLEEP = 5;

    public final Application app = RuntimeEnvironment.getApplication();
    public final ApiServer server;
    private final Deque<Screen> stack = new ArrayDeque<>();
    private int toastsSeen;
    private Bitmap frame;

    /** An activity brought up, and the request code it was started for (-1: none). */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final int request;

        Screen(ActivityController<? extends Activity> controller, int request) {
            this.controller = controller;
            this.request = request;
        }
    }

    private Device() throws IOException {
        server = ApiServer.start();
        AppPrefs.setDomain(app, server.url());
        // MediaPlayer under Robolectric plays only registered sources: the server's media files
        Matcher m = Pattern.compile("\\{host}(/media/[\\w.]+)").matcher(server.data().toString());
        while (m.find()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + m.group(1)),
                    new ShadowMediaPlayer.MediaInfo(m.group(1).endsWith(".wav") ? 500 : 10000, 0));
        }
    }

    /** Starts the API server stand-in and points the app at it; the app's process is Robolectric's. */
    public static Device start() throws IOException {
        return new Device();
    }

    /** Closes the activities and stops the server. */
    public void stop() {
        while (!stack.isEmpty()) {
            stack.pop().controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Starts an activity as `am start` does: a class name (full, ".biz.x.XActivity" or the simple
     * name of a manifest activity) or a data URI ("nightpoison://article/detail/native?id=1"), with
     * extras "key=value" (a whole number goes as int, true/false as boolean, else as String).
     */
    public Activity start(String what, String... extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (what.contains("://")) {
            intent.setData(Uri.parse(what));
        } else {
            intent.setComponent(new ComponentName(app, what.contains(".") && !what.startsWith(".") ? what
                    : app.getPackageName() + (what.startsWith(".") ? what : activityName(what))));
        }
        for (String extra : extras) {
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(key.length() + 1);
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return start(intent);
    }

    /** Brings up the activity of an intent above the current one, and runs the device a moment. */
    public Activity start(Intent intent) {
        bringUp(intent, -1);
        run(STEP);
        return activity();
    }

    /** The foreground activity; null once the app has closed. */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    /** Runs the device for ms of its clock. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += STEP) {
            step();
        }
    }

    /** Runs the device until done holds; false when timeoutMs of real time pass first. */
    public boolean waitFor(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    /** The shown view with this id name, else with this text, else containing it; null when none. */
    public View view(String name) {
        int id = name.startsWith("android:") ? app.getResources().getIdentifier(name.substring(8), "id", "android")
                : app.getResources().getIdentifier(name, "id", app.getPackageName());
        View v = find(x -> id != 0 && x.getId() == id);
        v = v != null ? v : find(x -> x instanceof TextView && ((TextView) x).getText().toString().equals(name));
        return v != null ? v : find(x -> x instanceof TextView && ((TextView) x).getText().toString().contains(name));
    }

    /** Taps a view: the view or its nearest clickable parent, or the list row it is in. */
    public void click(String name) {
        tap(need(name), false);
    }

    public void longClick(String name) {
        tap(need(name), true);
    }

    /** Types text into an EditText, as the keyboard would, replacing what it held. */
    public void type(String name, String text) {
        TextView field = (TextView) need(name);
        field.requestFocus();
        field.setText(text);
        run(STEP);
    }

    /** Scrolls a list (RecyclerView, ListView) or ScrollView to its end; null name: the first shown. */
    public void scroll(String name) {
        View v = name != null ? need(name)
                : find(x -> x instanceof RecyclerView || x instanceof AdapterView || x instanceof ScrollView);
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).smoothScrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else if (v instanceof AdapterView) {
            ((AdapterView<?>) v).setSelection(((AdapterView<?>) v).getCount() - 1);
        } else if (v instanceof ScrollView) {
            ((ScrollView) v).fullScroll(View.FOCUS_DOWN);
        } else {
            throw new IllegalArgumentException("nothing to scroll: " + name);
        }
        run(500);
    }

    /** The back key: it closes the topmost dialog or popup, else goes to the activity. */
    public void back() {
        List<View> windows = windows();
        if (windows.get(0) == activity().getWindow().getDecorView()) {
            activity().onBackPressed();
        } else {
            windows.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            windows.get(0).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        run(STEP);
    }

    /** The latest toast's text, null when none was shown. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The windows of the foreground activity, topmost first: its dialogs and popups, then its own. */
    public List<View> windows() {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews(), windows = new ArrayList<>();
        View decor = activity() == null ? null : activity().getWindow().getDecorView();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShown()) {
                windows.add(all.get(i));
            }
            if (all.get(i) == decor) {
                break;
            }
        }
        return windows;
    }

    /** The screen as lines: each window (activity first), then "Class id text [checked]" per view. */
    public List<String> screen() {
        List<String> lines = new ArrayList<>();
        if (activity() == null) {
            lines.add("(no activity: the app has closed)");
        }
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            lines.add(i == windows.size() - 1 && activity() != null ? "== " + activity().getClass().getSimpleName()
                    : "== window " + windows.get(i).getClass().getSimpleName());
            print(windows.get(i), lines);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            lines.add("toast: " + toast());
        }
        return lines;
    }

    /** Saves the screen, as drawn now, as a PNG. */
    public void shot(File png) throws IOException {
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the foreground activity's windows, as each frame of a screen: scrollers and fades move on in draw. */
    private Bitmap draw() {
        List<View> windows = windows();
        View base = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        int w = base == null ? 1 : Math.max(1, base.getWidth()), h = base == null ? 1 : Math.max(1, base.getHeight());
        if (frame == null || frame.getWidth() != w || frame.getHeight() != h) {
            frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        frame.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(frame);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            // the frame time a screen's ViewRootImpl sets; view animations run on it
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            if (params.gravity == Gravity.CENTER) {
                at = new int[]{(w - window.getWidth()) / 2, (h - window.getHeight()) / 2};
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        return frame;
    }

    private String activityName(String simpleName) {
        try {
            for (android.content.pm.ActivityInfo info : app.getPackageManager().getPackageInfo(
                    app.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.endsWith("." + simpleName)) {
                    return info.name.substring(app.getPackageName().length());
                }
            }
        } catch (Exception ignored) {
        }
        return "." + simpleName;
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        settle();
        draw();
        try {
            Thread.sleep(SLEEP);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Brings up the activities the app started, and takes down those that finished. */
    private void settle() {
        for (IntentForResult next; (next = next()) != null; ) {
            bringUp(next.intent, next.requestCode);
        }
        for (Screen s : new ArrayList<>(stack)) {
            if (!s.controller.get().isFinishing()) {
                continue;
            }
            boolean top = s == stack.peek();
            stack.remove(s);
            (top ? s.controller.pause().stop() : s.controller).destroy();
            if (top && !stack.isEmpty()) {
                if (s.request >= 0) {
                    shadowOf(activity()).callOnActivityResult(s.request, shadowOf(s.controller.get()).getResultCode(),
                            shadowOf(s.controller.get()).getResultIntent());
                }
                stack.peek().controller.restart().resume();
                show(activity());
            }
        }
    }

    private IntentForResult next() {
        if (!stack.isEmpty()) {
            return shadowOf(activity()).getNextStartedActivityForResult();
        }
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : new IntentForResult(intent, -1);
    }

    @SuppressWarnings("unchecked")
    private void bringUp(Intent intent, int request) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("(device: no activity for " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent.setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName(), true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no activity " + component.getClassName(), e);
        }
        if (!stack.isEmpty()) {
            stack.peek().controller.pause().stop();
        }
        stack.push(new Screen(Robolectric.buildActivity(type, intent).setup(), request));
        show(activity());
    }

    /** Robolectric's windows are never visible by themselves; Fresco's drawees load only in visible ones. */
    private static void show(Activity activity) {
        if (activity.getWindow().getDecorView().getParent() instanceof ViewRootImpl) {
            ((ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        }
    }

    private View need(String name) {
        View v = view(name);
        if (v == null) {
            throw new IllegalArgumentException("no view shown named " + name);
        }
        return v;
    }

    private View find(Predicate<View> match) {
        for (View window : windows()) {
            View v = find(window, match);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, Predicate<View> match) {
        if (!shown(v)) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shown(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    private void tap(View v, boolean longClick) {
        for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
            if (longClick ? c.isLongClickable() : c.isClickable()) {
                if (longClick) {
                    c.performLongClick();
                } else {
                    c.performClick();
                }
                break;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                if (!longClick) {
                    list.performItemClick(c, position, list.getItemIdAtPosition(position));
                } else if (list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, c, position, list.getItemIdAtPosition(position));
                }
                break;
            }
        }
        run(STEP);
    }

    private void print(View v, List<String> lines) {
        if (!shown(v)) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = (v.getResources().getResourcePackageName(v.getId()).equals("android") ? "android:" : "")
                        + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
            }
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : "";
        if (text.length() == 0 && v instanceof TextView && ((TextView) v).getHint() != null) {
            text = "(" + ((TextView) v).getHint() + ")";
        }
        if (!id.isEmpty() || text.length() > 0 || v instanceof Checkable) {
            lines.add(v.getClass().getSimpleName() + " " + id + (text.length() > 0 ? " \"" + text.toString().replace('\n', ' ') + "\"" : "")
                    + (v instanceof Checkable ? ((Checkable) v).isChecked() ? " [checked]" : " [unchecked]" : ""));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i), lines);
        }
    }
}
