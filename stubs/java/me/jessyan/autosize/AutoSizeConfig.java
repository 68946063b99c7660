// Stand-in for AndroidAutoSize (me.jessyan.autosize): nothing adapts the screen density here, so it has no log to switch.
package me.jessyan.autosize;

public final class AutoSizeConfig {
    private static final AutoSizeConfig sInstance = new AutoSizeConfig();

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return sInstance;
    }

    public AutoSizeConfig setLog(boolean log) {
        return this;
    }
}
