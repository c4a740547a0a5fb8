// Stand-in for ExoPlayer 2.7's DefaultBandwidthMeter, which no registry serves: nothing is
// transferred, so it measures nothing.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
}
