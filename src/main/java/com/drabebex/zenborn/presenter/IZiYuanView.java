/*
 * One view callback that receives a ZiYuanBean.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.ZiYuanBean;

public interface IZiYuanView extends BaseMvpView {
    void getFlowResources(ZiYuanBean bean);
}
