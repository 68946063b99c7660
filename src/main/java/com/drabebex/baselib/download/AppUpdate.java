/*
 * Read-only description of one app update: download locations, checksum, where to save, version,
 * force flag and progress colour. Values are only exposed through getters.
 */
package com.drabebex.baselib.download;

import androidx.annotation.ColorRes;

/**
 * 更新信息
 */
public class AppUpdate {

    /** 浏览器下载地址 */
    private String browserDownloadUrl;
    /** 安装包 MD5 */
    private String md5;
    /** 下载地址 */
    private String downloadUrl;
    /** 公共目录类型，如 Environment.DIRECTORY_DOWNLOADS；为空时存到应用外部目录 */
    private String savePath;
    private String versionName;
    /** 1 为强制更新 */
    private int forceUpdate;
    /** 进度条颜色 */
    @ColorRes
    private int themeColor;

    public String getBrowserDownloadUrl() {
        return browserDownloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Any value other than 1 counts as a non-forced update.
     */
    public int getForceUpdate() {
        return forceUpdate;
    }

    /**
     * A colour resource id, not an ARGB value, so it has to be resolved through resources before
     * it can be used as a paint colour.
     */
    @ColorRes
    public int getThemeColor() {
        return themeColor;
    }
}
