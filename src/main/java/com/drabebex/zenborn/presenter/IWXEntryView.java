/*
 * Single callback handing a WXTokenSuccessBean to its view; it does not extend BaseMvpView.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.zenborn.model.WXTokenSuccessBean;

public interface IWXEntryView {
    void getToken(WXTokenSuccessBean bean);
}
