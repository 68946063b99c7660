// Stand-in for Tencent TBS/X5 (com.tencent.smtt.export.external.interfaces): the real SDK reaches the
// network at start-up.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
