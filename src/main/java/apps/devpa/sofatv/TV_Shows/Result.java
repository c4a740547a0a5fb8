/*
 * Plain model of a TV show, with a no-argument constructor and a getter/setter pair for every
 * field. That is the shape both Gson and Firestore's object mapping fill. The field names match
 * TMDb's snake_case keys, so no SerializedName annotations are needed.
 */
package apps.devpa.sofatv.TV_Shows;

import java.util.ArrayList;

/**
 * A TV show as TMDb returns it and as it is stored in Firestore "TV", with its seasons.
 */
public class Result {

    /**
     * The show's numeric id, which TVShowList passes on as the details screen's MOVIE_ID extra.
     */
    private int id;
    private String name;
    private String overview;
    private String poster_path;
    private String backdrop_path;
    /**
     * Kept as the source's text and never parsed into a date.
     */
    private String first_air_date;
    /**
     * Floats, so both whole and fractional numbers from either source map in.
     */
    private float popularity;
    private float vote_average;
    /**
     * Null when the source has no seasons array; TVShowList sends the list as an intent extra,
     * which works because ArrayList and Season are both Serializable.
     */
    private ArrayList<Season> seasons;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public void setPoster_path(String poster_path) {
        this.poster_path = poster_path;
    }

    public String getBackdrop_path() {
        return backdrop_path;
    }

    public void setBackdrop_path(String backdrop_path) {
        this.backdrop_path = backdrop_path;
    }

    public String getFirst_air_date() {
        return first_air_date;
    }

    public void setFirst_air_date(String first_air_date) {
        this.first_air_date = first_air_date;
    }

    public float getPopularity() {
        return popularity;
    }

    public void setPopularity(float popularity) {
        this.popularity = popularity;
    }

    public float getVote_average() {
        return vote_average;
    }

    public void setVote_average(float vote_average) {
        this.vote_average = vote_average;
    }

    public ArrayList<Season> getSeasons() {
        return seasons;
    }

    public void setSeasons(ArrayList<Season> seasons) {
        this.seasons = seasons;
    }
}
