/*
 * Splash screen that either sends a first-launch activation request or waits, then opens home or
 * closes. onCreate injects views, sets fade animations and calls requestUserActive. That method
 * either posts the activation request, whose callback later schedules this activity as a Runnable,
 * or posts it on the flipper with a 4000 ms delay itself. run then checks the device model and
 * finishes, opening home first unless the model is an emulator name.
 */
package com.zallemex.apps.nightpoison.biz.splash;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zallemex.apps.nightpoison.R;
import com.zallemex.apps.nightpoison.api.UserActiveApi;
import com.zallemex.apps.nightpoison.biz.base.BaseActivity;
import com.zallemex.apps.nightpoison.biz.home.HomeActivity;
import com.zallemex.apps.nightpoison.common.AppPrefs;
import com.zallemex.apps.nightpoison.common.DeviceId;
import com.zallemex.framework.util.AppUtils;
import com.zallemex.framework.util.DeviceUtils;
import com.zallemex.framework.util.ToastUtils;

import java.util.UUID;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements Runnable {

    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    @InjectView(R.id.flipper)
    ViewFlipper viewFlipper;

    @Override
    public Object getActionBarTitle() {
        return null;
    }
    @Override
    public Fragment createFragment() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Views must be injected before the flipper is used on the next lines, or viewFlipper
        // would still be null.
        ButterKnife.inject(this);

        viewFlipper.setInAnimation(context, android.R.anim.fade_in);
        viewFlipper.setOutAnimation(context, android.R.anim.fade_out);
        requestUserActive();
    }

    @Override
    public void run() {
        if (isRunningOnEmulator()) {
            // On an emulator model the activity just closes; the toast was already shown inside
            // isRunningOnEmulator.
            finish();
        } else {
            HomeActivity.start(this);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, whether from run or the activation-failure callback, closes with the fade
        // transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed run, so a destroyed activity does not open home or finish
        // again once the 4000 ms pass.
        viewFlipper.removeCallbacks(this);
        super.onDestroy();
        System.gc();
    }

    /**
     * 判断是否是模拟器
     */
    private boolean isRunningOnEmulator() {
        boolean emulator = true;
        try {
            buildDeviceInfoJson();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String imei = DeviceUtils.getImei(context);
        String model = AppUtils.getModel();
        String mac = AppUtils.getMacAddress(context);
        String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        System.out.println("device_id = " + device_id);
        System.out.println("mac = " + mac);
        System.out.println("model = " + model);
        System.out.println("imei = " + imei);
        
        // Only Build.MODEL decides the result: "sdk" or "google_sdk" gives true with a toast, any
        // other model gives false.
        boolean emulatorModel = Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk");
        if (emulatorModel)
            ToastUtils.showToast(context, "抱歉，此设备无法运行示例应用");
        else
            emulator = false;
        return emulator;
    }

    /**
     * 将设备信息集合转换为json
     */
    private void buildDeviceInfoJson() throws Exception {
        JSONObject info = new JSONObject();
        info.put("mobile", AppUtils.getMobile(context));
        info.put("deviceid", DeviceUtils.getImei(context));
    }

    /**
     * 请求用户激活
     */
    private void requestUserActive() {
        DeviceId deviceId = new DeviceId(context);
        UUID uuid = deviceId.getDeviceId();
        System.out.println("SplashActivity.userActive........................" + uuid);
        // 首次启动去激活
        if (TextUtils.isEmpty(AppPrefs.getUid(context)) && uuid != null) {
            // Reached only when no uid is stored and the device id is non-null; the callback
            // starts the delay or finishes.
            new UserActiveApi(uuid.toString()).post(context, new UserActiveCallback(this));
        } else {
            // Users with a stored uid, or a null device id, go straight to the 4000 ms wait before
            // run.
            viewFlipper.postDelayed(this, 4000);
        }
    }
}
