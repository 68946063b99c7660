/*
 * Callbacks for the real-time rank list and for follow and unfollow success.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.zenborn.model.RealRankBean;

public interface IRealTiemRankView {

    void followOn();

    void followOff();

    void getRealTimeRank(RealRankBean realRankBean);
}
