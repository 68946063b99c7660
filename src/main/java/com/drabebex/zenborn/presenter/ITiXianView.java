/*
 * View callbacks for one screen that takes a SettingBean, a CodeBean and a TiXianBean, each
 * through its own method.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.CodeBean;
import com.drabebex.zenborn.model.SettingBean;
import com.drabebex.zenborn.model.TiXianBean;

public interface ITiXianView extends BaseMvpView {
    void getSetting(SettingBean bean);
    void getCode(CodeBean bean);
    void getMoney(TiXianBean bean);
}
