// Stand-in for OkGo 3 (com.lzy.okgo): the cache mode; only the one the app sets.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
