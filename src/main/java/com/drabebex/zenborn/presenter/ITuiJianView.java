/*
 * View callbacks delivering a TuiJianBean plus a bean-less acknowledgement from followOn.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.TuiJianBean;

public interface ITuiJianView extends BaseMvpView {
    void getRandom(TuiJianBean bean);
    void followOn();
}
