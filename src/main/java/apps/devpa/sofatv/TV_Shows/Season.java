package apps.devpa.sofatv.TV_Shows;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One season of a show. TMDb's show details list the seasons without episodes; a season's own
 * details carry them. Travels as an intent extra.
 */
public class Season implements Serializable {

    /**
     * Names match TMDb's JSON keys.
     */
    private int season_number;
    private String name;
    private String poster_path;
    /**
     * Null in show details. Episodes must stay Serializable, or putting a Season into an intent
     * fails.
     */
    private ArrayList<Episodes> episodes;

    public int getSeason_number() {
        return season_number;
    }

    public String getName() {
        return name;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public ArrayList<Episodes> getEpisodes() {
        return episodes;
    }

    public void setEpisodes(ArrayList<Episodes> episodes) {
        this.episodes = episodes;
    }
}
