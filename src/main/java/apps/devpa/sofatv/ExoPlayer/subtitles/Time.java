package apps.devpa.sofatv.ExoPlayer.subtitles;

import java.util.Locale;

/**
 * A point in a video, in milliseconds.
 */
public class Time {
    public int mseconds;

    public Time(int mseconds) {
        this.mseconds = mseconds;
    }

    /**
     * The SubRip form, hh:mm:ss,mmm.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%02d:%02d:%02d,%03d",
                mseconds / 3600000, (mseconds / 60000) % 60, (mseconds / 1000) % 60, mseconds % 1000);
    }
}
