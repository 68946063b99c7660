/*
 * Extends the Tencent X5 WebView with a 6 px progress bar, hands non-web links and downloads to
 * other apps, persists cookies and reports page loads through callbacks. The one-argument
 * constructor runs initView, which adds the progress bar and then calls configureSettings to
 * install the chrome client, view client and download listener held in fields. The chrome client
 * drives the progress bar and forwards page titles to RefreshPageListener. The view client records
 * load errors in loadErrorOccurred and reports them to OnWebviewLoadListener when a page finishes
 * at full progress. The back key walks the page history before default handling applies.
 */
package com.drabebex.baselib.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.drabebex.baselib.R;
import com.drabebex.baselib.log.LogUtils;
import com.drabebex.baselib.utils.StringUtils;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

public class XWebView extends WebView {
    /**
     * Created in initView and added as a child view; it stays null for instances built by the two-
     * and three-argument constructors.
     */
    ProgressBar progressBar;
    /**
     * Rebuilt on every loaded resource so that it holds only the current page URL.
     */
    private List<String> visitedUrls;
    private OnWebviewLoadListener loadListener = null;
    /**
     * Set by onReceivedError and read and cleared by onPageFinished, so one error anywhere in a
     * load marks the whole load as failed.
     */
    private boolean loadErrorOccurred = false;
    private RefreshPageListener refreshPageListener = null;

    private com.tencent.smtt.sdk.WebChromeClient chromeClient = new com.tencent.smtt.sdk.WebChromeClient() {
        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
            // The bar stays visible while progress is below 100 and is hidden once progress
            // reaches 100.
            if (progressBar != null && newProgress != 100) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
            // Titles that StringUtils.isEmpty rejects are dropped; other titles go to the refresh
            // listener if one is set.
            if (!StringUtils.isEmpty(title)) {
                if (refreshPageListener != null) {
                    refreshPageListener.onPageTitleReceived(title);
                }
            }
        }

    };


    private com.tencent.smtt.sdk.WebViewClient webViewClient = new com.tencent.smtt.sdk.WebViewClient() {

        @Override
        public void onLoadResource(com.tencent.smtt.sdk.WebView view, String url) {
            super.onLoadResource(view, url);
            // Appending "" turns a null getUrl() result into the text "null" rather than a null
            // entry.
            String curUrl = view.getUrl() + "";
            List<String> urlList = new ArrayList<String>();
            urlList.add(curUrl);

            // Each call replaces the list, so the loop over the one-entry urlList leaves it
            // holding just the current URL.
            visitedUrls = new ArrayList<>();
            for (String tmpUrl : urlList) {
                if (!visitedUrls.contains(tmpUrl)) {
                    visitedUrls.add(tmpUrl);
                }
            }


        }

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            // A URL starting with http, which also covers https, or with ftp returns false so the
            // WebView loads it itself; any other scheme goes to an external app.
            if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    // Clearing the component and selector leaves the choice of target app to the
                    // system's matching on action, category and data.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                // Returning true keeps the WebView from loading the link, even when no app handles
                // it and the exception was ignored.
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            LogUtils.info("onPageFinished");
            // Before Lollipop, cookies are written to storage with CookieSyncManager.sync; from
            // Lollipop on, CookieManager.flush does this.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
            super.onPageFinished(view, url);

            // Only a finish at full progress is reported, so finish calls at lower progress
            // produce no callback.
            if (view.getProgress() == 100) {
                if (loadListener != null) {
                    if (loadErrorOccurred) {
                        loadListener.onPageLoadFailed();
                    } else {
                        loadListener.onPageLoaded();
                    }
                    // The flag is cleared only here, inside the listener check, so with no
                    // listener an error stays recorded from one load to the next.
                    loadErrorOccurred = false;
                }
            }
        }

        @Override
        public void onReceivedError(com.tencent.smtt.sdk.WebView webView, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Only records the failure; onPageFinished reports it.
            loadErrorOccurred = true;
        }


        @Override
        public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest request) {
            // Passes every request through without intercepting it.
            return super.shouldInterceptRequest(webView, request);
        }

    };


    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The file is not fetched here: the URL goes to whatever app handles ACTION_VIEW for
            // it, and a missing handler is ignored.
            Uri uri = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }

        }
    };


    public XWebView(Context context) {
        super(context);
        // Only this constructor runs initView.
        initView();
    }

    private void initView() {
        try {
            // Any exception from the X5 extension call is printed, and setup continues without it.
            getX5WebViewExtension().setScrollBarFadingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setHorizontalScrollBarEnabled(false);//水平不显示小方块
        setVerticalScrollBarEnabled(false); //垂直不显示小方块
        // A horizontal bar with range 0 to 100, which matches the progress values passed to
        // onProgressChanged.
        progressBar = new ProgressBar(getContext(),null,android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.color_progressbar));
        // Fills the view's width and is 6 px high.
        addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        // Installs the clients, download listener and settings; the chrome client installed there
        // drives the bar created above.
        configureSettings();
    }

    /**
     * 配置WebView设置
     */
    public void configureSettings() {
        //设置当前界面的背景色
        setBackgroundColor(getResources().getColor(android.R.color.white));
        //设置WebViewClient
        setWebViewClient(webViewClient);
        //设置WebChromeClient
        setWebChromeClient(chromeClient);
        setDownloadListener(downloadListener);
        //设置WebView的其他属性
        setClickable(true);
        //获取WebSetting
        WebSettings settings = getSettings();
        //启用JavaScript
        settings.setJavaScriptEnabled(true);
        //启用缩放
        settings.setBuiltInZoomControls(true);
        // Lets JavaScript open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        //设置布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Zoom support ends up off even though built-in zoom controls were switched on above.
        settings.setSupportZoom(false);// 不支持缩放
        //设置显示的模式
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        //启用缓存
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        //设置缓存大小
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置插件的状态
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置渲染的模式
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // This later call overrides the true set above, so multiple-window support ends up off.
        settings.setSupportMultipleWindows(false);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page when there is one and consumes the key; otherwise the
        // superclass handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Gets one result per completed load: onPageLoadFailed if an error was recorded since the last
     * result, and onPageLoaded otherwise.
     */
    public interface OnWebviewLoadListener {
        void onPageLoaded();
        void onPageLoadFailed();
    }

    /**
     * Replaces any earlier listener; null stops the reports and also stops the error flag from
     * being cleared.
     */
    public void setOnWebviewLoadListener(OnWebviewLoadListener listener) {
        this.loadListener = listener;
    }

    public interface RefreshPageListener {
        void onPageTitleReceived(String title);
    }

    public void setRefreshPageListener(RefreshPageListener listener){
        this.refreshPageListener = listener;
    }

    public XWebView(Context context, AttributeSet attrs) {
        // Does not run initView, so no progress bar, clients, download listener or settings are
        // applied.
        super(context, attrs);
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        // As with the two-argument constructor, initView is not run.
        super(context, attrs, defStyleAttr);
    }
}
