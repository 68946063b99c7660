/*
 * Shows a given MaterialDialog when a request starts and dismisses it when the request finishes,
 * on top of JsonCallback's parsing and error mapping.
 */
package com.drabebex.baselib.net.callback;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lzy.okgo.request.base.Request;

public abstract class DialogJsonCallback<T> extends JsonCallback<T>
{

    private MaterialDialog dialog;

    public DialogJsonCallback ( MaterialDialog dialog )
    {
        this.dialog = dialog;
    }

    @Override
    public void onFinish ()
    {
        super.onFinish();
        // A null dialog is allowed, and the isShowing checks stop a repeated start or finish from
        // showing or dismissing it twice.
        if ( null != dialog && dialog.isShowing() )
        {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart ( Request<T, ? extends Request> request )
    {
        if ( null != dialog && !dialog.isShowing() )
        {
            dialog.show();
        }
        super.onStart( request );
    }

}
