package com.drabebex.baselib.device;

import com.drabebex.baselib.utils.CommonUtils;

/**
 * Converts dp to pixels using the context stored by CommonUtils.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * dp 转 px（四舍五入），密度取自 CommonUtils 保存的上下文
     */
    public static int dp2px(float dp) {
        float density = CommonUtils.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * density + 0.5f);
    }
}
