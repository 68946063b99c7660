// Stand-in for Tencent TBS/X5 (com.tencent.smtt.export.external.extension.interfaces): the real SDK
// reaches the network at start-up. Only an X5 core provides this; the stand-in WebView has none.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
