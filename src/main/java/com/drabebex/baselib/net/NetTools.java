package com.drabebex.baselib.net;

public class NetTools {

    /**
     * Throws, so even a reflective call cannot create an instance.
     */
    private NetTools() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
