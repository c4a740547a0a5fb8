/*
 * Gson model that maps TMDb's snake_case movie keys onto camelCase fields through SerializedName.
 * A field missing from an answer stays null, or zero for id and rating.
 */
package apps.devpa.sofatv.Upcoming_Movies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A TMDb movie as the upcoming list and the movie details return it. Only the details carry
 * genres; list items have none.
 */
public class MovieUpcoming {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("poster_path")
    private String posterPath;

    @SerializedName("backdrop_path")
    private String backdrop;

    @SerializedName("overview")
    private String overview;

    /**
     * TMDb's vote_average, its score from 0 to 10, lands here under the name rating.
     */
    @SerializedName("vote_average")
    private float rating;

    /**
     * Kept as the text TMDb sends; it is not parsed.
     */
    @SerializedName("release_date")
    private String releaseDate;

    @SerializedName("genres")
    private List<Genre> genres;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getBackdrop() {
        return backdrop;
    }

    public String getOverview() {
        return overview;
    }

    public float getRating() {
        return rating;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<Genre> getGenres() {
        return genres;
    }
}
