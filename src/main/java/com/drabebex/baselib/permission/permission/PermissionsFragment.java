/*
 * Fragment that receives a runtime permission result for request code 42 and tells a listener
 * whether every permission was granted. The listener is set through setOnPermissionListener before
 * the result arrives, and with none set the result is ignored.
 */
package com.drabebex.baselib.permission.permission;

import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

public class PermissionsFragment extends Fragment {
    private OnPermissionListener listener;


    /**
     * 全部授予
     */
    private static boolean allGranted(int[] grantResults) {
        // An empty array counts as all granted, since the loop has nothing to reject; the first
        // denied entry ends the scan.
        boolean isAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }


    public interface OnPermissionListener {
        /*获得权限*/
        void onGranted();

        /*权限未全部获得*/
        void onDenied();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 42 is handled here; results for other codes go to super alone.
        if (requestCode == 42) {
            if (allGranted(grantResults) && listener != null) {
                listener.onGranted();
            } else if (!allGranted(grantResults) && listener != null) {
                listener.onDenied();
            }
        }
    }

    /**
     * 设置监听器
     */
    public void setOnPermissionListener(OnPermissionListener listener) {
        this.listener = listener;
    }

}
