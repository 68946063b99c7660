/*
 * Declares a public class with no fields or methods, so nothing here runs.
 */
package com.drabebex.baselib.file;

public class ApkUtils {
}
