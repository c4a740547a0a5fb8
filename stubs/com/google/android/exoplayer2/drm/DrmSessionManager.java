// Stand-in for ExoPlayer 2.7's DrmSessionManager, which no registry serves: what
// DefaultRenderersFactory takes. The stand-in player decrypts nothing.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
}
