/*
 * View callback that receives loaded information as an InformationBean.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.InformationBean;

public interface IIformationView extends BaseMvpView {

    void getInformation(InformationBean informationBean);
}
