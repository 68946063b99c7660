// Stand-in for Tencent TBS/X5 (com.tencent.smtt.export.external.interfaces): the real SDK reaches the
// network at start-up. Only the type is used: the app's client never makes a response of its own.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
}
