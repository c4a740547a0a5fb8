// Stand-in for ExoPlayer 2.7's RenderersFactory, which no registry serves: what
// ExoPlayerFactory takes.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
