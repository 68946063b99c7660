/*
 * Callback contract a view implements to receive settings results; unlike most view interfaces
 * here it does not extend BaseMvpView.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.zenborn.model.CodeBean;
import com.drabebex.zenborn.model.IntroduceBean;
import com.drabebex.zenborn.model.LoginOutBean;
import com.drabebex.zenborn.model.ModiFyHeaderBean;
import com.drabebex.zenborn.model.ModifyNcBean;
import com.drabebex.zenborn.model.SettingBean;

public interface ISettingView {
    void getSetting(SettingBean bean);
    void modifyTel();
    /**
     * Takes no bean, while getCode below receives the full CodeBean.
     */
    void getCodeSuccess();
    void getCode(CodeBean bean);
    void modifyNc(ModifyNcBean bean);
    void modifyIntroduce(IntroduceBean bean);
    void modifyHeader(ModiFyHeaderBean bean);
    void loginOut(LoginOutBean bean);
}
