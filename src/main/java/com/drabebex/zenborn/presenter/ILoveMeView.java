/*
 * Callbacks for the fans list, delivering a LoveMeBean plus follow and unfollow success signals.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.LoveMeBean;

public interface ILoveMeView extends BaseMvpView {

    void getMyFans(LoveMeBean loveMeBean);

    void followOn();

    void followOff();
}
