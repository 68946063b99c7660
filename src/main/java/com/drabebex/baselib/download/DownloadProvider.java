package com.drabebex.baselib.download;

import androidx.core.content.FileProvider;

/**
 * 在android 7.0以上安装未知来源的app需要FileProvider临时授予的访问权限
 */
public class DownloadProvider extends FileProvider {
}
