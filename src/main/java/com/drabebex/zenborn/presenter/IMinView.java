/*
 * Callbacks delivering the user's MinBean data and RedPackageBean tips, without extending
 * BaseMvpView.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.zenborn.model.MinBean;
import com.drabebex.zenborn.model.RedPackageBean;

public interface IMinView{

    void getUserMessage(MinBean minBean);

    void getRedPackageTips(RedPackageBean redPackageBean);
}
