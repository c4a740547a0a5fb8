// Stand-in for ExoPlayer 2.7's MediaDrmCallback, which no registry serves: the type
// DefaultDrmSessionManager takes its license callback as.
package com.google.android.exoplayer2.drm;

public interface MediaDrmCallback {
}
