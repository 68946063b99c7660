// Stand-in for OkGo 3 (com.lzy.okgo): a request being built; execute sends it through OkHttp asynchronously.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    /** A null value is left out; a second value for the same key replaces the first. */
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final int retryCount;

    public Request(String url) {
        this.url = url;
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    /** The OkHttp request for the url, params and tag. */
    protected abstract okhttp3.Request generateRequest();

    /**
     * Calls onStart, then sends the request. The answer is converted on OkHttp's thread; onSuccess
     * or onError and then onFinish run on the main thread. A call cancelled by tag reports nothing.
     */
    public void execute(final Callback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Here onStart runs on whatever thread calls execute; OkGo posts onStart to the main
        // thread before it sends the call.
        callback.onStart(this);
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliver(handler, null, callback, new Response<T>(null, e, null));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                // Here any failure that was not cancelled is sent again, up to retryCount times;
                // OkGo retries only when the failure is a SocketTimeoutException.
                if (!call.isCanceled() && retried < retryCount) {
                    retried++;
                    call.clone().enqueue(this);
                    return;
                }
                deliver(handler, call, callback, new Response<T>(null, e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                int code = rawResponse.code();
                try {
                    if (code == 404 || code >= 500) {
                        deliver(handler, call, callback, new Response<T>(null, new HttpException(code), rawResponse));
                    } else {
                        T body = callback.convertResponse(rawResponse);
                        deliver(handler, call, callback, new Response<T>(body, null, rawResponse));
                    }
                } catch (Throwable t) {
                    deliver(handler, call, callback, new Response<T>(null, t, rawResponse));
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private void deliver(Handler handler, final Call call, final Callback<T> callback, final Response<T> response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
