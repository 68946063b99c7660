// Stand-in for Tencent Bugly (com.tencent.bugly): the real SDK uploads over the network and loads native
// code at start-up, and a crash-reporting service is not rebuilt. The strategy only records its settings.
package com.tencent.bugly;

public class BuglyStrategy {
    private boolean uploadProcess = true;
    private String appChannel;

    public synchronized BuglyStrategy setUploadProcess(boolean isUploadProcess) {
        this.uploadProcess = isUploadProcess;
        return this;
    }

    public synchronized BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }
}
