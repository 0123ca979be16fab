// Device stand-in: runs the app under Robolectric as a phone would, for the launcher and for tests that act as a user.
package com.zallemex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.framework.util.AppUtils;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Random;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app on a device: the API server stand-in with the "domain" pref set to it; the activities the
 * app starts brought up on a stack and taken down as they finish; the main looper run in steps of
 * its clock with short real sleeps (delays pass fast, HTTP answers still arrive), each step drawn as
 * a screen frame. Views are named by id name ("title", "android:button1") or by text, shown ones only.
 */
public class Device implements TestRule {
    /** Device clock ms per step, and real ms slept per step. */
    private static final int STEP = 25, SLEEP = 5;
    /** The fixed hosts the app names; the device's hosts file points them at this machine. */
    private static final String[] FIXED_HOSTS = {"files.example", "m.app.example", "share.app.sampleco.example",
            "api.app.sampleco.example", "devapi.app.sampleco.example", "testapi.app.sampleco.example", "api2.app.sampleco.example"};
    private static String hostsAddress;

    public final Application app = RuntimeEnvironment.getApplication();
    public final ApiServer server;
    /** The intents the app started that no activity of its own takes, handed to other apps (browser, installer, ...). */
    public final List<Intent> others = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int toastsSeen;
    /** Whether none of the app's screens shows (home key, or its last screen closed). */
    private boolean background;

    /**
     * Starts the API server stand-in, points the app at it and registers its media for MediaPlayer;
     * its external storage (a temp folder) is mounted, as a phone's is.
     */
    public Device() {
        try {
            server = ApiServer.start(hostsAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // a new process: the app's double-tap guard keeps no tap of an earlier run, whose clock ran further
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(com.zallemex.apps.nightpoison.common.AppUtils.class, "lastBackTime", 0L);
        // a phone's screen is used by touch: lists keep no selected row that a layout scrolls back to
        new Instrumentation().setInTouchMode(true);
        AppPrefs.setDomain(app, server.url());
        // frames come as the clock passes, as a display's do; by default each frame asked for moves the clock on
        // at once, so animations that never end (the barrage's bullets) ran it away within one step
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        if (app.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
            // as Android 7+ does for such apps: a file:// URI handed to another app is fatal
            ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        }
        Matcher m = Pattern.compile("\\{host}(/media/[\\w.]+)").matcher(server.data().toString());
        while (m.find()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + m.group(1)),
                    new ShadowMediaPlayer.MediaInfo(m.group(1).endsWith(".wav") ? 500 : 10000, 0));
        }
    }

    /**
     * The address the hosts file gives the fixed hosts: a 127.x.y.z picked once per JVM, so that parallel
     * runs don't meet on port 80; the file (-Djdk.net.hosts.file, read by the JDK's resolver) is written on
     * first use. Null without that property.
     */
    private static synchronized String hostsAddress() throws IOException {
        String file = System.getProperty("jdk.net.hosts.file");
        if (hostsAddress == null && file != null) {
            Random random = new Random();
            hostsAddress = "127." + random.nextInt(256) + "." + random.nextInt(256) + "." + (2 + random.nextInt(253));
            Files.write(Paths.get(file), ("127.0.0.1 localhost\n" + hostsAddress + " " + String.join(" ", FIXED_HOSTS) + "\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        return hostsAddress;
    }

    /** As a test's rule: the device is stopped after the test. */
    @Override
    public Statement apply(Statement test, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                try {
                    test.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }

    /** Closes the activities and stops the server. */
    public void stop() {
        while (!stack.isEmpty()) {
            (stack.size() > 1 ? stack.pop() : stack.pop().pause().stop()).destroy();
        }
        server.stop();
    }

    /** Starts the manifest's launcher activity, as a tap on the app's icon does; after home(), brings its screen back. */
    public Activity launch() {
        if (background && !stack.isEmpty()) {
            report(true);
            show(stack.peek().restart().resume().get());
            run(STEP);
            return activity();
        }
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The home key: the app's screen goes to the background, and the system reports its process there. */
    public void home() {
        report(false);
        stack.peek().pause().stop();
        run(STEP);
    }

    /**
     * Starts an activity as `am start` does: a class name (full, ".biz.home.HomeActivity" or a manifest
     * activity's simple name) or a data URI, with extras "key=value" (whole numbers go as int).
     */
    public Activity start(String what, String... extras) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, what.contains("://") ? Uri.parse(what) : null);
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(what) || a.name.endsWith((what.startsWith(".") ? "" : ".") + what)) {
                intent.setClassName(app, a.name);
            }
        }
        for (String extra : extras) {
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(key.length() + 1);
            if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return start(intent);
    }

    /** Brings up an intent's activity above the current one. */
    public Activity start(Intent intent) {
        bringUp(intent);
        run(STEP);
        return activity();
    }

    /** The foreground activity; null once the app has closed. */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs the device for ms of its clock. */
    public void run(long ms) {
        // The device clock moves STEP ms for each step, with only SLEEP ms of real sleep plus the
        // drawing time. Delays in the app therefore pass several times faster than on a phone,
        // whose clock keeps real time.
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
        String[] id = name.startsWith("android:") ? new String[]{name.substring(8), "android"} : new String[]{name, app.getPackageName()};
        int res = name.matches("[\\w:]+") ? app.getResources().getIdentifier(id[0], "id", id[1]) : 0;
        View v = find(x -> res != 0 && x.getId() == res);
        v = v != null ? v : find(x -> x instanceof TextView && ((TextView) x).getText().toString().equals(name));
        return v != null ? v : find(x -> x instanceof TextView && ((TextView) x).getText().toString().contains(name));
    }

    /** Taps a view: itself or its nearest clickable parent. */
    public void click(String name) {
        tap(need(name), false);
    }

    public void longClick(String name) {
        tap(need(name), true);
    }

    /** Types text into an EditText, replacing what it held. */
    public void type(String name, String text) {
        TextView field = (TextView) need(name);
        field.requestFocus();
        // The whole text is set in one call, so a TextWatcher sees a single change and no IME
        // action such as done is sent. A keyboard would commit text piece by piece through the
        // input connection.
        field.setText(text);
        run(STEP);
    }

    /** Scrolls a RecyclerView or ListView to its end, as a fling does; null name: the first shown. */
    public void scroll(String name) {
        View v = name != null ? need(name) : find(x -> x instanceof RecyclerView || x instanceof AdapterView);
        if (v instanceof RecyclerView) {
            ((RecyclerView) v).smoothScrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
        } else {
            ((AdapterView<?>) v).setSelection(((AdapterView<?>) v).getCount() - 1);
        }
        run(500);
    }

    /**
     * Pulls a view down from its top as a finger does: a SwipeRefreshLayout's pull-to-refresh. Robolectric
     * runs the spinner's view animation itself and clears it without the View.onAnimationEnd a drawn frame
     * calls, which hands the refresh on; it is called here.
     */
    public void pull(String name) {
        View v = need(name);
        long t = SystemClock.uptimeMillis();
        for (int y = 0; y <= 1000; y += 50) {
            // Every event carries the same time t, unlike a finger's events, whose times increase
            // as the drag goes on.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 0 ? MotionEvent.ACTION_DOWN
                    : y == 1000 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        run(STEP);
        if (v instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) v).isRefreshing()) {
            ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(v, "mCircleView"), "onAnimationEnd");
        }
        run(STEP);
    }

    /** The back key: it closes the topmost dialog or popup, else goes to the activity. */
    public void back() {
        View top = windows().get(0);
        if (top == activity().getWindow().getDecorView()) {
            // The activity's onBackPressed is called directly. On Android the back key is
            // dispatched as a KeyEvent through the activity first, so an activity that overrides
            // onKeyDown or onKeyUp for KEYCODE_BACK is not reached here.
            activity().onBackPressed();
        } else {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        run(STEP);
    }

    /**
     * The web page of the foreground activity's WebView, as a device's web engine shows it (Robolectric's
     * loads nothing and runs no script): the URL the app last asked it to load.
     */
    public String pageUrl() {
        return shadowOf(web()).getLastLoadedUrl();
    }

    /** The page asked for loads: page started, its title, progress 100, page finished; it joins the history. */
    public void pageLoad(String title) {
        WebView web = web();
        String url = pageUrl();
        if (url == null || url.startsWith("javascript:")) {
            throw new IllegalStateException("no page asked for: " + url);
        }
        shadowOf(web).pushEntryToHistory(url);
        // Only these four callbacks fire, once each and in this fixed order, and the title is
        // whatever the caller passes. A device's engine also reports progress values below 100,
        // may start again on a redirect, and calls shouldInterceptRequest for each resource; none
        // of that happens here.
        client(web).onPageStarted(web, url, null);
        chrome(web).onReceivedTitle(web, title);
        chrome(web).onProgressChanged(web, 100);
        client(web).onPageFinished(web, url);
        run(STEP);
    }

    /** The page asked for fails to load, as without a network. */
    public void pageError() {
        WebView web = web();
        // The error is always a host-lookup failure, whatever the URL, and only the deprecated
        // four-argument onReceivedError is called. A client that overrides only the
        // WebResourceRequest form, which a device on Android 6 and later calls, is not reached.
        client(web).onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", pageUrl());
        run(STEP);
    }

    /** A tap on a link in the page: the app's client may take it, else the engine goes there. */
    public void pageLink(String url) {
        WebView web = web();
        if (!client(web).shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
        }
        run(STEP);
    }

    /** A link in the page that the server answers with a file: the download listener the app set. */
    public void pageDownload(String url, String mimeType) {
        // The user agent, content disposition and length (-1) are fixed for every URL. A device's
        // engine passes the WebView's own user agent and the server's Content-Disposition and
        // Content-Length headers.
        shadowOf(web()).getDownloadListener().onDownloadStart(url, "Mozilla/5.0", "attachment", mimeType, -1);
        run(STEP);
    }

    /**
     * The page's script calls the app's JS interface "android": its @JavascriptInterface method of that
     * name (the last arguments gathered for a varargs one), on the engine's own thread (which has a
     * looper), as a device's engine does.
     */
    public void pageCall(String method, Object... args) throws Exception {
        Object bridge = shadowOf(web()).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)
                    && (m.isVarArgs() || m.getParameterCount() == args.length)) {
                m.setAccessible(true);
                int fixed = m.isVarArgs() ? m.getParameterCount() - 1 : args.length;
                Object[] call = Arrays.copyOf(args, m.getParameterCount());
                if (m.isVarArgs()) {
                    call[fixed] = Array.newInstance(m.getParameterTypes()[fixed].getComponentType(), args.length - fixed);
                    System.arraycopy(args, fixed, call[fixed], 0, args.length - fixed);
                }
                Throwable[] thrown = new Throwable[1];
                Thread engine = new Thread(() -> {
                    Looper.prepare();
                    try {
                        m.invoke(bridge, call);
                    } catch (InvocationTargetException e) {
                        thrown[0] = e.getCause();
                    } catch (IllegalAccessException e) {
                        thrown[0] = e;
                    }
                }, "JavaBridge");
                engine.start();
                engine.join();
                if (thrown[0] != null) {
                    throw new IllegalStateException(method + " failed", thrown[0]);
                }
                run(STEP);
                return;
            }
        }
        throw new IllegalArgumentException("no JS method " + method + " for " + args.length + " arguments");
    }

    /** The latest toast's text, null when none was shown. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The latest dialog shown (also a support AlertDialog or a DialogFragment's), null when none. */
    public Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The shown windows of the foreground activity, topmost first: dialogs and popups, then its own. */
    public List<View> windows() {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews(), windows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            // a window shows from its first frame on, when it is attached
            if (all.get(i).isShown() && all.get(i).isAttachedToWindow()) {
                windows.add(all.get(i));
            }
            if (activity() != null && all.get(i) == activity().getWindow().getDecorView()) {
                break;
            }
        }
        return windows;
    }

    /** The screen as lines: each window, its views as "Class id "text" [checked]"; then a new toast. */
    public List<String> screen() {
        List<String> lines = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            lines.add("== " + (i == windows.size() - 1 && activity() != null ? activity().getClass().getSimpleName() : "window"));
            print(windows.get(i), lines);
        }
        if (activity() == null) {
            lines.add("(no activity: the app has closed)");
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            lines.add("toast: " + toast());
        }
        return lines;
    }

    /** Whether a view shows the server's placeholder image of that path, one solid colour: a pixel near its corner. */
    public static boolean shows(View v, String path) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(2, 2) == (0xff404040 | path.hashCode() & 0xBFBFBF);
    }

    /** Saves the screen as a PNG. */
    public void shot(File png) throws IOException {
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Draws the windows as a screen's frame: scrollers, fades and view animations move on in draw. */
    private Bitmap draw() {
        List<View> windows = windows();
        int w = windows.isEmpty() ? 1 : Math.max(1, windows.get(windows.size() - 1).getWidth());
        int h = windows.isEmpty() ? 1 : Math.max(1, windows.get(windows.size() - 1).getHeight());
        // a new frame each time: the legacy graphics mode keeps a growing record of what a bitmap was drawn with
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        Canvas canvas = new Canvas(frame);
        for (int i = windows.size() - 1; i >= 0; i--) {
            View window = windows.get(i);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            // the frame time ViewRootImpl sets on a device
            ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(params.gravity == Gravity.CENTER ? (w - window.getWidth()) / 2 : at[0],
                    params.gravity == Gravity.CENTER ? (h - window.getHeight()) / 2 : at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        return frame;
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        // brings up the activities the app started, takes down those that finished
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            bringUp(next);
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                boolean top = c == stack.peek();
                stack.remove(c);
                if (stack.isEmpty()) {
                    report(false);
                }
                clearAnimations(c.get().getWindow().getDecorView());
                (top ? c.pause().stop() : c).destroy();
                if (top && !stack.isEmpty()) {
                    show(stack.peek().restart().resume().get());
                }
            }
        }
        // the windows added in this step (activities, dialogs, popups) show from their first frame on
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (window.isShown() && !window.isAttachedToWindow()) {
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
                break;
            }
        }
        draw();
        LockSupport.parkNanos(SLEEP * 1000000L);
    }

    @SuppressWarnings("unchecked")
    private void bringUp(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
            System.out.println("(device: to another app: " + intent + ")");
            others.add(intent);
            return;
        }
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        // a single-top activity already on top takes the intent in onNewIntent
        if (!stack.isEmpty() && activity().getClass().getName().equals(info.activityInfo.name)
                && (info.activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
            stack.peek().pause().newIntent(intent).resume();
            return;
        }
        if (!stack.isEmpty() && !background) {
            stack.peek().pause().stop();
        }
        // Only single-top is honoured here. singleTask, singleInstance, FLAG_ACTIVITY_CLEAR_TOP
        // and FLAG_ACTIVITY_NEW_TASK are ignored, so an activity already lower on the stack gets a
        // second instance pushed on top. On Android, singleTask or CLEAR_TOP would instead bring
        // the existing instance forward and finish the activities above it.
        report(true);
        stack.push(Robolectric.buildActivity((Class<? extends Activity>) ReflectionHelpers.loadClass(getClass().getClassLoader(),
                info.activityInfo.name), intent).setup());
        show(activity());
    }

    /** What the system reports of the app's process: foreground while one of its screens shows, else cached. */
    private void report(boolean shown) {
        // The process list is set to this app's process alone, unlike a device's, which also lists
        // other running processes.
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = shown ? RunningAppProcessInfo.IMPORTANCE_FOREGROUND : RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        background = !shown;
    }

    /** A closed screen is drawn no more, so its views' animations (run by Robolectric without drawing) stop. */
    private static void clearAnimations(View v) {
        v.clearAnimation();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            clearAnimations(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Robolectric's windows are never visible by themselves; Fresco's drawees load only in visible ones. */
    private static void show(Activity activity) {
        ((ViewRootImpl) activity.getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
    }

    /** The foreground activity's WebView, shown or not. */
    private WebView web() {
        List<View> views = new ArrayList<>();
        views.add(activity().getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof WebView) {
                return (WebView) views.get(i);
            }
            for (int c = 0; views.get(i) instanceof ViewGroup && c < ((ViewGroup) views.get(i)).getChildCount(); c++) {
                views.add(((ViewGroup) views.get(i)).getChildAt(c));
            }
        }
        throw new IllegalStateException("no WebView in " + activity());
    }

    private static WebViewClient client(WebView web) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        return client != null ? client : new WebViewClient();
    }

    private static WebChromeClient chrome(WebView web) {
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        return chrome != null ? chrome : new WebChromeClient();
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
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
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

    private void tap(View v, boolean longClick) {
        while (!(longClick ? v.isLongClickable() : v.isClickable()) && v.getParent() instanceof View) {
            if (!longClick && v.getParent() instanceof AdapterView) {
                // a list's row: its item click (and check, in a choice list)
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                run(STEP);
                return;
            }
            v = (View) v.getParent();
        }
        if (longClick) {
            v.performLongClick();
        } else {
            v.performClick();
        }
        run(STEP);
    }

    private static void print(View v, List<String> lines) {
        find(v, x -> {
            String id = "";
            try {
                id = x.getId() == View.NO_ID ? "" : (x.getResources().getResourcePackageName(x.getId()).equals("android")
                        ? "android:" : "") + x.getResources().getResourceEntryName(x.getId());
            } catch (RuntimeException ignored) {
            }
            CharSequence text = x instanceof TextView ? ((TextView) x).getText() : "";
            text = text.length() == 0 && x instanceof TextView && ((TextView) x).getHint() != null ? "(" + ((TextView) x).getHint() + ")" : text;
            if (!id.isEmpty() || text.length() > 0 || x instanceof Checkable) {
                lines.add(x.getClass().getSimpleName() + " " + id + (text.length() > 0 ? " \"" + text.toString().replace('\n', ' ') + "\"" : "")
                        + (x instanceof Checkable ? ((Checkable) x).isChecked() ? " [checked]" : " [unchecked]" : ""));
            }
            return false;
        });
    }
}
