/*
 * Process-wide settings holder, read later by DeviceId and SpHelpUtils. Setters return the single
 * instance so calls can be chained. Nothing is validated, and each getter returns null until its
 * setter has run.
 */
package com.drabebex.baselib;

import android.content.Context;

/**
 * 基础库配置：上下文、SharedPreferences 文件名、设备标识保存路径
 */
public class BaseLibConfig {

    private static final BaseLibConfig INSTANCE = new BaseLibConfig();

    private Context context;
    private String spName;
    private String deviceIdPath;

    private BaseLibConfig() {
    }

    public static BaseLibConfig getInstance() {
        return INSTANCE;
    }

    public BaseLibConfig setContext(Context context) {
        // Keeps the application context instead of the one passed in, so an Activity is not held
        // for the life of the process. A null argument throws NullPointerException.
        this.context = context.getApplicationContext();
        return this;
    }

    public BaseLibConfig setSpName(String spName) {
        this.spName = spName;
        return this;
    }

    /**
     * @param deviceIdPath 相对外部存储根目录的路径
     */
    public BaseLibConfig setDeviceIdPath(String deviceIdPath) {
        this.deviceIdPath = deviceIdPath;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getSpName() {
        return spName;
    }

    public String getDeviceIdPath() {
        return deviceIdPath;
    }
}
