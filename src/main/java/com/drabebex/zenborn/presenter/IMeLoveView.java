/*
 * Callbacks delivering a MeLoveBean list plus follow and unfollow success signals.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.MeLoveBean;

public interface IMeLoveView extends BaseMvpView {

    void getMeLove(MeLoveBean meLoveBean);

    void followOn();

    void followOff();
}
