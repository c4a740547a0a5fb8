// Stand-in for ExoPlayer 2.7's ExoMediaDrm, which no registry serves: the type
// DefaultDrmSessionManager takes its media DRM as.
package com.google.android.exoplayer2.drm;

public interface ExoMediaDrm<T> {
}
