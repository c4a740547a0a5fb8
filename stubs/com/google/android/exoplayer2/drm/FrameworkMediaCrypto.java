// Stand-in for ExoPlayer 2.7's FrameworkMediaCrypto, which no registry serves: only the type
// argument of the player's DrmSessionManager.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaCrypto {
}
