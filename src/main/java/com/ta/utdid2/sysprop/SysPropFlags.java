/*
 * An empty class with no fields or methods, so it holds no flags itself.
 */
package com.ta.utdid2.sysprop;

public class SysPropFlags {
}
