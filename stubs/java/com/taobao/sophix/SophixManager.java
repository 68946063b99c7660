// Stand-in for Sophix hot fix (com.taobao.sophix): there is no patch server, so no patch is ever found.
package com.taobao.sophix;

public final class SophixManager {
    private static final SophixManager sInstance = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return sInstance;
    }

    public void queryAndLoadNewPatch() {
    }
}
