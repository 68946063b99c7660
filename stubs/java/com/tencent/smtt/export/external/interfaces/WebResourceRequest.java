// Stand-in for Tencent TBS/X5 (com.tencent.smtt.export.external.interfaces): the real SDK reaches the
// network at start-up.
package com.tencent.smtt.export.external.interfaces;

/** The app only passes it on, so it carries nothing. */
public interface WebResourceRequest {
}
