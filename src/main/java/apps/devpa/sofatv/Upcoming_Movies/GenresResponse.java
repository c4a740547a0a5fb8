/*
 * Gson model for TMDb's genre list answer; its "genres" array becomes a list of Genre.
 */
package apps.devpa.sofatv.Upcoming_Movies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenresResponse {

    @SerializedName("genres")
    private List<Genre> genres;

    public List<Genre> getGenres() {
        return genres;
    }
}
