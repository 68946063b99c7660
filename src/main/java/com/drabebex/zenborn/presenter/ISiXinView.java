/*
 * View callbacks receiving a SiXinBean and a bean-less read acknowledgement.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.SiXinBean;

public interface ISiXinView extends BaseMvpView {
    void getLetter(SiXinBean bean);
    void isRead();
}
