/*
 * Single callback signalling that a follow request succeeded.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;

public interface IScanQRCodeView extends BaseMvpView {

    void followOn();
}
