// Stand-in for ExoPlayer 2.7's TrackSelector, which no registry serves: what ExoPlayerFactory
// takes.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
