/*
 * Declares no members; an instance can be created but does nothing.
 */
package com.drabebex.baselib.permission.permission;

public class PermissionUtils {

}
