/*
 * Declares no members and holds nothing for the network package.
 */
package com.drabebex.baselib.net;

public class NetConstants {
}
