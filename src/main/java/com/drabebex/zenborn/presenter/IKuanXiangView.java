/*
 * View callback that receives a KuanXiangBean through getFlowItemMoney.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.KuanXiangBean;

public interface IKuanXiangView extends BaseMvpView {

    void getFlowItemMoney(KuanXiangBean kuanXiangBean);
}
