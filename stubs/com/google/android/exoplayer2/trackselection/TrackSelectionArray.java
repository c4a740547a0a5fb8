// Stand-in for ExoPlayer 2.7's TrackSelectionArray, which no registry serves: only named by
// Player.EventListener.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
