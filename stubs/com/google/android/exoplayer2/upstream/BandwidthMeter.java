// Stand-in for ExoPlayer 2.7's BandwidthMeter, which no registry serves: the type the adaptive
// track selection factory takes.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
