/*
 * Callbacks delivering the red box list, plus a userRedBox signal that carries no data.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.RedBoxBean;

public interface IRedBoxView extends BaseMvpView {

    void getRedBoxList(RedBoxBean redBoxBean);

    void userRedBox();
}
