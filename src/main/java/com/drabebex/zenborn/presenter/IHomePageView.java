/*
 * Callbacks the home page presenter invokes on success: company page, phone check, code sent,
 * phone changed, intention sent, and heart set or cleared.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.CompanyMessageBean;
import com.drabebex.zenborn.model.ContainBean;

public interface IHomePageView extends BaseMvpView {

    void getCompanyMessage(CompanyMessageBean companyMessageBean);

    void containPhone(ContainBean containBean);

    void getCodeSuccess();

    void modifyTel();

    void sendIntention();

    void clickOn();

    void clickOff();
}
