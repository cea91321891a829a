// Stand-in for okhttputils' CacheMode: the one mode the app sets (HTTP's own cache rules).
package com.lzy.okhttputils.cache;

public enum CacheMode {
    DEFAULT
}
