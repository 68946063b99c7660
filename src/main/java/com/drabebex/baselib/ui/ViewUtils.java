/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package com.drabebex.baselib.ui;

public class ViewUtils {
}
