/*
 * Runs X5 web-kernel setup as queued background work. Callers pass an Intent to enqueueWork, and
 * onHandleWork runs initX5 without reading that Intent. initX5 turns on the speedy class loader
 * setting and allows the kernel to download without Wi-Fi. It then starts environment init with a
 * callback that only logs whether the view layer finished initializing.
 */
package com.drabebex.zenborn.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.taobao.sophix.SophixManager;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class SyncInitAppService extends JobIntentService {
    public static final int JOB_ID = 132568999;

    private void checkPatch() {
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    public static void enqueueWork(Context context, Intent intent) {
        // Every enqueue for this service uses the same fixed JOB_ID, as JobIntentService expects
        // for one service class.
        JobIntentService.enqueueWork(context, SyncInitAppService.class, JOB_ID, intent);
    }

    private void initX5() {
        HashMap<String, Object> map = new HashMap<>(16);
        map.put("use_speedy_classloader", true);
        QbSdk.initTbsSettings(map);
        // x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            // The success flag is only logged, so a failed view init does not change anything else
            // here.
            @Override
            public void onViewInitFinished(boolean success) {
                //x5內核初始化完成的回调，success  x5是否初始化成功
                Log.d("app", " onViewInitFinished is " + success);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Every queued job runs the same initialization whatever the Intent holds, so repeated
        // enqueues repeat the whole setup.
        initX5();
    }

}
