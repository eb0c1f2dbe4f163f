// Stand-in for AndroidVideoCache (not served here): there is no local caching proxy, so
// getProxyUrl hands back the original URL and the player streams it directly.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

}
