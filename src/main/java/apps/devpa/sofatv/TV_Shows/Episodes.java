package apps.devpa.sofatv.TV_Shows;

import java.io.Serializable;

/**
 * One episode of a season, as TMDb returns it, plus the watch link typed in when the show was
 * added. Travels in an intent extra inside the season's list.
 */
public class Episodes implements Serializable {

    /**
     * Field names match TMDb's JSON keys, because Gson maps by name when there are no
     * SerializedName annotations.
     */
    private int episode_number;
    private String name;
    private String overview;
    private String air_date;
    private String still_path;
    /**
     * Not in TMDb's answer; stays null until setVideo is called.
     */
    private String video;

    public int getEpisode_number() {
        return episode_number;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public String getAir_date() {
        return air_date;
    }

    public String getStill_path() {
        return still_path;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
