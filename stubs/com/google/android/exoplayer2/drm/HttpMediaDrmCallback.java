// Stand-in for ExoPlayer 2.7's HttpMediaDrmCallback, which no registry serves: holds the license
// URL, the data source factory and the key request properties; it requests no license.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.HashMap;
import java.util.Map;

public final class HttpMediaDrmCallback implements MediaDrmCallback {

    private final String defaultLicenseUrl;
    private final HttpDataSource.Factory dataSourceFactory;
    private final Map<String, String> keyRequestProperties = new HashMap<>();

    public HttpMediaDrmCallback(String defaultLicenseUrl, HttpDataSource.Factory dataSourceFactory) {
        this.defaultLicenseUrl = defaultLicenseUrl;
        this.dataSourceFactory = dataSourceFactory;
    }

    /**
     * Accepts nulls here; ExoPlayer rejects a null name or value.
     */
    public void setKeyRequestProperty(String name, String value) {
        keyRequestProperties.put(name, value);
    }
}
