/*
 * Mutable holder for one subtitle cue: its style, start and end times in two forms, and its text,
 * which defaults to empty.
 */
package apps.devpa.sofatv.ExoPlayer.subtitles;

public class Caption {
    public Style style;
    public int timeStart;
    public int timeEnd;
    public Time start;
    public Time end;
    public String content = "";
}
