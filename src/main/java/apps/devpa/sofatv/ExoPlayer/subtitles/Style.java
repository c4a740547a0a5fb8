package apps.devpa.sofatv.ExoPlayer.subtitles;

/**
 * A caption's styling, named by its id. SubRip text has none, so FormatSRT leaves
 * Caption.style null.
 */
public class Style {
    public String iD;

    public Style(String iD) {
        this.iD = iD;
    }
}
