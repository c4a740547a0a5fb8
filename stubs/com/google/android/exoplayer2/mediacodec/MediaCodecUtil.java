// Stand-in for ExoPlayer 2.7's MediaCodecUtil, which no registry serves: only the decoder query
// error the player screen reads in onPlayerError.
package com.google.android.exoplayer2.mediacodec;

public final class MediaCodecUtil {

    public static class DecoderQueryException extends Exception {

        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }

    private MediaCodecUtil() {
    }
}
