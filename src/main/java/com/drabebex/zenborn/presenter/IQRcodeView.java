/*
 * Single callback that receives a loaded QRCodeBean.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.QRCodeBean;

public interface IQRcodeView extends BaseMvpView {

    void getQRCode(QRCodeBean qrCodeBean);
}
