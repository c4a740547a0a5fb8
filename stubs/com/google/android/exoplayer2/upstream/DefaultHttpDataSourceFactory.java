// Stand-in for ExoPlayer 2.7's DefaultHttpDataSourceFactory, which no registry serves: holds the
// user agent, the listener and the default request properties.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {

    private final String userAgent;
    private final TransferListener<? super DataSource> listener;
    private final Map<String, String> defaultRequestProperties = new HashMap<>();

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    public void setDefaultRequestProperty(String name, String value) {
        defaultRequestProperties.put(name, value);
    }
}
