/*
 * View callbacks receiving a XiTongBean and a bean-less read acknowledgement.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.XiTongBean;

public interface IXiTongView extends BaseMvpView {
    void getSysMessage(XiTongBean bean);
    void isRead();
}
