package com.drabebex.baselib.permission.aop;

import com.drabebex.baselib.permission.permission.PermissionsFragment;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Runs the intercepted method only once every permission is granted; on denial the method is
 * skipped.
 */
class PermissionAspect$1 implements PermissionsFragment.OnPermissionListener {
                ProceedingJoinPoint joinPoint;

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
            }
