/*
 * Around advice for void methods annotated with @Permission. It finds or adds a headless
 * PermissionsFragment on the calling Activity, gives it a listener that proceeds with the original
 * method once permissions are granted, and then asks the fragment to request the annotation's
 * permissions. The method body therefore runs later, inside the callback, not during the original
 * call.
 */
package com.drabebex.baselib.permission.aop;

import android.app.Activity;
import android.app.FragmentManager;

import com.drabebex.baselib.permission.annotation.Permission;
import com.drabebex.baselib.permission.permission.PermissionsFragment;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * 申请 @Permission 注解的权限，全部授予后再执行方法
 */
@Aspect
public class PermissionAspect {
    /**
     * A fixed tag, so each Activity reuses one fragment instead of adding a new one on each call.
     */
    private static final String TAG = "PermissionsFragment";

    @Around("execution(@com.drabebex.baselib.permission.annotation.Permission void *(..)) && @annotation(permission)")
    public void aroundPermission(final ProceedingJoinPoint joinPoint, Permission permission) {
        // The advised method must be an instance method of an Activity; any other caller causes a
        // ClassCastException here.
        Activity activity = (Activity) joinPoint.getThis();
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            // commitNow attaches the fragment synchronously, so it is already added when
            // requestPermissions runs below.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        /*
         * Runs the intercepted method only once every permission is granted; on denial the method is
         * skipped.
         */
        fragment.setOnPermissionListener(
            new PermissionsFragment.OnPermissionListener() {
                @Override
                public void onGranted() {
                    try {
                        //执行原有的方法内容
                        joinPoint.proceed();
                    } catch (Throwable e) {
                        // Exceptions from the method are printed, not rethrown.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied() {

                }
            });
        // The listener is replaced on each call, so if two requests overlap only the most recently
        // advised method runs. The request code is fixed at 42.
        fragment.requestPermissions(permission.value(), 42);
    }
}
