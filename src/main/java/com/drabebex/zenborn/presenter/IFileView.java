/*
 * View callback that receives one fetched page of the file list on success.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.baselib.mvp.BaseMvpView;
import com.drabebex.zenborn.model.SearchFileBean;

public interface IFileView extends BaseMvpView {

    void getFileList(SearchFileBean searchFileBean);
}
