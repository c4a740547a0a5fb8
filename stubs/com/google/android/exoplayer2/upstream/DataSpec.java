// Stand-in for ExoPlayer 2.7's DataSpec, which no registry serves: only named by
// MediaSourceEventListener.
package com.google.android.exoplayer2.upstream;

public final class DataSpec {
}
