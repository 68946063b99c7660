/*
 * Checks whether an OkGo response body carries the success code. On any other outcome it toasts
 * the server message, or a fallback text with the HTTP code, and returns false. The body is cast
 * to BaseModel, so callers must pass responses whose body is a BaseModel subtype. A failed cast or
 * any other exception in the check is logged, toasted and returned as failure.
 */
package com.drabebex.zenborn.base.ui.net;

import android.content.Context;
import android.text.TextUtils;

import com.drabebex.baselib.log.LogUtils;
import com.drabebex.baselib.net.model.BaseModel;
import com.drabebex.baselib.ui.ToastUtil;
import com.lzy.okgo.model.Response;

public class NetCallBackUtils {

    public static boolean isSuccess(Context mContext, Response response) {
        try {
            if (response.body() != null) {
                BaseModel baseModel = (BaseModel) response.body();
                // The constant is on the left, so a null code compares false instead of throwing.
                // Example: code "200" returns true; "209" returns false and toasts the server's
                // message.
                if ((ResponseCode.REQ_SUCCESS).equals(baseModel.getCode())) {
                    return true;
                } else {
                    // An empty server message falls back to a fixed text plus the HTTP status
                    // code.
                    if (!TextUtils.isEmpty(baseModel.getMessage())) {
                        ToastUtil.showShortToast(mContext, baseModel.getMessage());
                    } else {
                        ToastUtil.showShortToast(mContext, "\u7a0b\u5e8f\u5f02\u5e38" + response.code());
                    }
                    return false;
                }

            } else {
                ToastUtil.showShortToast(mContext, "\u7a0b\u5e8f\u5f02\u5e38response\u4e3a\u7a7a");
                return false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error("\u56de\u8c03\u5931\u8d25!" + ex.toString());
            ToastUtil.showShortToast(mContext, "\u672a\u77e5\u5f02\u5e38" + response.code());
            return false;
        }

    }
}
