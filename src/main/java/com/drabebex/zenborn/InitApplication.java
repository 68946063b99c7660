/*
 * Sets up the app process. A static block registers pull-to-refresh defaults before any layout is
 * built. attachBaseContext installs MultiDex, and onCreate, in the main process only, runs
 * initComponents and then queues the start-up sync work. initComponents installs the crash guard
 * first, so it is already in place while the later setups run: crash reporting, the HTTP client,
 * utilities, image loading, layout-scaling logs, base-library config and chat SDK registration.
 * onLowMemory re-runs the image loader's init.
 */
package com.drabebex.zenborn;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.drabebex.baselib.BaseLibConfig;
import com.drabebex.baselib.imageloader.GlideImageLoader;
import com.drabebex.baselib.imageloader.ImageLoader;
import com.drabebex.baselib.log.LogUtils;
import com.drabebex.baselib.utils.AppUtils;
import com.drabebex.baselib.utils.CommonUtils;
import com.drabebex.zenborn.service.SyncInitAppService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wanjian.cockroach.Cockroach;
import com.wanjian.cockroach.ExceptionHandler;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;

public class InitApplication extends Application {


    /**
     * Chat SDK handle created in registerWeChat and kept for the life of the process; no code in
     * this class reads it back.
     */
    private static IWXAPI wxApi;

    //设置全局的Header构建器
    static {
        // Static, so these defaults are set when the class loads, before onCreate and before any
        // SmartRefreshLayout is inflated. Every layout then gets auto load-more enabled.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableAutoLoadMore(true);
            }
        });
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The header and footer creators both give the layout they attach to the same
                // white background and primary accent colour.
                layout.setPrimaryColorsId(R.color.bg_white, R.color.colorPrimary);
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.bg_white, R.color.colorPrimary);
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * 获取进程名字
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // Linux stores a process's command line in /proc/<pid>/cmdline, and for an app process
            // that line is its name, e.g. the package name for the main process. It is
            // NUL-terminated, and trim removes the trailing NUL because NUL sorts below the space
            // character.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading fails; the finally block has already closed the reader on
        // every path.
        return null;
    }

    /**
     * 禁用AutoSize库日志
     */
    private void disableAutoSizeLog() {
        AutoSizeConfig.getInstance().setLog(false);
    }

    private void initBaseLib() {
        BaseLibConfig.getInstance().setContext(this).
                setSpName("LIZHIJIASP").
                setDeviceIdPath(Constants.FileConstants.deviceIdPath);
    }

    private void initCrashReport() {
        Context context = this.getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads are on for the main process, whose name equals the package name, and also when
        // the name could not be read (null). Any other process of the app gets uploading turned
        // off.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        strategy.setAppChannel("Acme");
        // Marks this device as not a development device; the false passed to initCrashReport turns
        // off the SDK's debug mode.
        CrashReport.setIsDevelopmentDevice(context, false);
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 初始化 ImageLoader
     */
    private void initImageLoader() {
        ImageLoader.getInstance().setStrategy(new GlideImageLoader());
    }

    /**
     * 初始化各组件
     */
    private void initComponents() {
        initCockroach();
        initCrashReport();
        initOkGo();
        initCommonUtils();
        initImageLoader();
        disableAutoSizeLog();
        initBaseLib();
         registerWeChat() ;
    }

    /**
     * 初始化OkGo
     */
    private void initOkGo() {
        // Builds the single OkHttpClient that OkGo uses for all requests. Full request and
        // response bodies are logged at INFO level under the OkGo tag, and connect, read and write
        // each time out after 8000 ms, i.e. 8 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //超时时间设置
        builder.readTimeout(8000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(8000,TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(8000,TimeUnit.MILLISECONDS);   //全局的连接超时时间
        // The global mode is NO_CACHE, so responses are not cached, and a failed request is
        // retried up to 2 times.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)          //全局统一缓存模式
                .setCacheTime(-1)        //全局统一缓存时间
                        .setRetryCount(2); //全局统一超时重连次数
    }

    private void startSyncService() {
        // Passes an empty Intent to SyncInitAppService.enqueueWork, so the queued work carries no
        // extras. onCreate calls this only in the main process, after initComponents.
        SyncInitAppService.enqueueWork(this.getApplicationContext(), new Intent());
    }

    /**
     * 初始化 CommonUtils 所需环境变量
     */
    private void initCommonUtils() {
        CommonUtils.init(this);
    }

    private void registerWeChat() {
        // The true argument makes the SDK check the app signature; the same app id is then
        // registered with registerApp.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    private void initCockroach() {
        // This is captured before Cockroach.install, so onMayBeBlackScreen() can still forward to
        // the handler that was the default before installation.
        final Thread.UncaughtExceptionHandler sysExcepHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Cockroach keeps the process running after exceptions that would otherwise crash it and
        // routes them to the callbacks below.
        Cockroach.install(this, new ExceptionHandler() {
            @Override
            protected void onUncaughtExceptionHappened(final Thread thread, final Throwable throwable) {
                // Logs the failing thread and throwable, then posts a second log to the main
                // looper, so that line is printed on the UI thread even when the crash happened on
                // a worker thread.
                String errMsg = "--->onUncaughtExceptionHappened:" + thread + "<---";
                LogUtils.errorWithThrowable(errMsg, throwable);
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.error("捕获到crash");
                            }
                        });
            }

            @Override
            protected void onBandageExceptionHappened(Throwable throwable) {
                // Exceptions that the library contains without a crash path are only printed to
                // standard error.
                throwable.printStackTrace();
            }

            @Override
            protected void onMayBeBlackScreen(final Throwable throwable) {
                // Blames the main thread and forwards a new RuntimeException to the handler
                // captured before install, handing control back to the system's default crash
                // handling instead of leaving a blank screen.
                Thread thread = Looper.getMainLooper().getThread();
                String errMsg = "--->onUncaughtExceptionHappened:" + thread + "<---";
                LogUtils.errorWithThrowable(errMsg, throwable);
                sysExcepHandler.uncaughtException(thread, new RuntimeException("black screen"));
            }

            // Entering safe mode triggers no extra action here.
            @Override
            protected void onEnterSafeMode() {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded on devices without native multidex support.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Secondary processes started from this same Application class skip all library setup and
        // the sync job.
        if (AppUtils.isMainProcess(this)) {
            initComponents();
            startSyncService();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        releaseImageMemory();

    }

    private void releaseImageMemory() {
        // Runs when the system reports low memory; what this releases depends on the strategy set
        // in initImageLoader.
        ImageLoader.getInstance().init(this);
    }
}
