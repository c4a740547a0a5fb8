// Stand-in for ExoPlayer 2.7's Format, which no registry serves: only named by
// MediaSourceEventListener.
package com.google.android.exoplayer2;

public final class Format {
}
