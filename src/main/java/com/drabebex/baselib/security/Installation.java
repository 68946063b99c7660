/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package com.drabebex.baselib.security;

public class Installation {
}
