/*
 * Abstract class that declares no members.
 */
package com.drabebex.baselib.log;

public abstract class XDateUtils {

}
