// Stand-in for Tencent Bugly (com.tencent.bugly): the real SDK uploads over the network and loads native
// code at start-up, and a crash-reporting service is not rebuilt. The strategy's settings are accepted and unused.
package com.tencent.bugly;

public class BuglyStrategy {

    public synchronized BuglyStrategy setUploadProcess(boolean isUploadProcess) {
        return this;
    }

    public synchronized BuglyStrategy setAppChannel(String appChannel) {
        return this;
    }
}
