/*
 * Turns an OkHttp response into T for OkGo by reading the subclass's generic argument and parsing
 * the body with Gson, and can show a progress dialog from onStart to onFinish. convertResponse
 * runs off the main thread, so it only parses and logs, and all UI work stays in onStart and
 * onFinish. The type is read from the runtime class's generic superclass, so every instance must
 * come from a subclass, often anonymous, that names T concretely.
 */
package com.drabebex.zenborn.base.ui.net;

import android.content.Context;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.drabebex.baselib.log.LogUtils;
import com.drabebex.baselib.net.model.BaseModel;
import com.drabebex.zenborn.utils.DiaLogUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class OldJsonCallback<T> extends AbsCallback<T>{
    private MaterialDialog mProgressDialog;

    /**
     * okgo的json转化抽象类
     *
     * @param context
     */
    public OldJsonCallback(Context context) {
        // This constructor never creates a dialog; only the two-argument form with showDialog true
        // does.
        initDialog(context, false);
    }

    public OldJsonCallback(Context context, boolean showDialog) {
        initDialog(context, showDialog);
    }

    private void initDialog(Context context, boolean showDialog) {
        if (showDialog) {
            // The dialog is created once here; onStart shows it and onFinish dismisses it on every
            // request.
            mProgressDialog = DiaLogUtils.showProgressDialog(context);
        }
    }

    /** 该方法是子线程处理，不能做ui相关的工作 */
    @Override
    public T convertResponse(Response response) throws Throwable {

        //解析泛型类型
        //1. 通过反射获取到子类的具体化类<T>
        Type genType = getClass().getGenericSuperclass();
        //2. 获取泛型类型参数
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        // The type comes from getClass().getGenericSuperclass(), so the direct superclass of the
        // runtime class must name T, e.g. new DefaultCallback<Wrapper<User>>(...) {}.
        LogUtils.debug("type = " + type.toString());

        //3. 检测type是否为ParameterizedType
        if (!(type instanceof ParameterizedType)) {
            // T must itself be parameterized: Wrapper<User> passes this check, while a plain class
            // such as String throws here.
            throw new IllegalStateException("\u6ca1\u6709\u586b\u5199\u6cdb\u578b\u53c2\u6570");
        }
        //4. 拿Bean类型
        Type rawType = ((ParameterizedType) type).getRawType();
        Type typeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];

        ResponseBody body = response.body();
        // A missing body yields a null result without parsing.
        if (body == null) return null;

        /* 仅打印数据信息 解析Json数据 */
        String json = body.string();
        // body.string() can only be read once, so the same json string feeds both the
        // pretty-printed log and the Gson parse below.
        if (!TextUtils.isEmpty(json)) {
            LogUtils.error(new GsonBuilder()
                    .setPrettyPrinting()
                    .create()
                    .toJson(new JsonParser().parse(json)));
        }
        Object result = new Gson().fromJson(json, type);
        // The parsed result is cast to BaseModel, so T must be a BaseModel subtype. An empty body,
        // or any code other than REQ_SUCCESS, becomes a null result.
        if (result != null && ResponseCode.REQ_SUCCESS.equals(((BaseModel) result).getCode())) {
            return (T) result;
        }
        return null;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);

        // The isShowing check keeps a request from reopening a dialog that is already up.
        if ((mProgressDialog != null) && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();

        if ((mProgressDialog != null) && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);
    }
}
