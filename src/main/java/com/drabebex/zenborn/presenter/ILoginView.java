/*
 * Login screen callbacks for code sent or failed, the login result and a phone change.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.zenborn.model.LoginOneBean;

public interface ILoginView {

    void getCodeSuccess();

    void getCodeError();

    void loginSuccess(LoginOneBean loginOneBean);

    void modifyTel();
}
