/*
 * View callbacks for the add-friend screen: follow and unfollow success signals plus the search
 * result.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.AddFriendBean;

public interface IAddFriendView extends BaseMvpView {

    void followOff();

    void followOn();

    void searchFriend(AddFriendBean addFriendBean);
}
