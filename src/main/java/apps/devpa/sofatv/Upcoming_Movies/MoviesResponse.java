/*
 * Gson model whose "results" array becomes MovieUpcoming items; if the array is missing, getMovies
 * returns null, which handOn reports through onError.
 */
package apps.devpa.sofatv.Upcoming_Movies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of TMDb's upcoming movies.
 */
public class MoviesResponse {

    @SerializedName("results")
    private List<MovieUpcoming> movies;

    public List<MovieUpcoming> getMovies() {
        return movies;
    }
}
