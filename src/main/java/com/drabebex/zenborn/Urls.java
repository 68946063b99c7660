/*
 * Declares no fields or methods.
 */
package com.drabebex.zenborn;

public class Urls {
}
