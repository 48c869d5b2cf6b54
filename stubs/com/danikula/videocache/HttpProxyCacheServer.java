// Stand-in for AndroidVideoCache (com.danikula.videocache, not served): no local caching proxy runs,
// so the proxy URL of a media URL is the URL itself.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    private final long maxCacheSize;

    private HttpProxyCacheServer(long maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    public static final class Builder {
        private long maxCacheSize = 512L * 1024L * 1024L;

        /**
         * The context is ignored here, whereas the library's Builder uses it to choose the cache
         * folder.
         */
        public Builder(Context context) {
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(maxCacheSize);
        }
    }
}
