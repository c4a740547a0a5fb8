// Stand-in for ExoPlayer 2.7's MappingTrackSelector, which no registry serves. The stand-in player
// has no renderers to map tracks to, so there is never any mapped track info.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector extends TrackSelector {

    public static final class MappedTrackInfo {

        public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
        public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;

        public final int length;
        private final TrackGroupArray[] trackGroups;

        private MappedTrackInfo(TrackGroupArray[] trackGroups) {
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        public int getTrackTypeRendererSupport(int trackType) {
            return RENDERER_SUPPORT_NO_TRACKS;
        }
    }

    /**
     * Always null here; ExoPlayer gives null only before tracks are first selected.
     */
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return null;
    }
}
