// Stand-in for NiceHttp (com.lagradost.nicehttp.Requests, not served): only the member the tree uses,
// the default headers of the client.
package com.lagradost.nicehttp;

import java.util.Collections;
import java.util.Map;

public class Requests {

    private Map<String, String> defaultHeaders = Collections.emptyMap();

    public Map<String, String> getDefaultHeaders() {
        return defaultHeaders;
    }

    public void setDefaultHeaders(Map<String, String> defaultHeaders) {
        this.defaultHeaders = defaultHeaders;
    }
}
