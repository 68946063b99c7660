/*
 * Network helpers that cannot be instantiated; the nested callback logs the user out when a dialog
 * button is pressed.
 */
package com.drabebex.baselib.net;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drabebex.baselib.utils.AppManager;
import com.drabebex.baselib.utils.SpHelpUtils;

public class NetTools {

    /**
     * Throws, so no instance can be created, even by reflection.
     */
    private NetTools() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * On click it clears the saved login, asks AppManager to finish all activities, and starts
     * targetClass from context.
     */
    static final class LogoutCallback implements MaterialDialog.SingleButtonCallback
    {
        Context context;
        Class targetClass;

        @Override
        public void onClick ( @ NonNull MaterialDialog dialog, @ NonNull DialogAction which )
        {
            // The token and username become empty and the user id 0L, so any later check of these
            // keys sees no logged-in user.
            SpHelpUtils.saveString( "SP_ACCESS_TOKEN", "" );
            SpHelpUtils.saveLong( "SP_USER_ID", 0L );
            SpHelpUtils.saveString( "SP_USERNAME", "" );
            AppManager.getInstance().finishAllActivity();
            Intent intent = new Intent();
            intent.setClass( context, targetClass );
            context.startActivity( intent );
        }
    }
}
