/*
 * Gson model whose "results" array becomes the trailer list; a missing array yields null, which
 * handOn reports through onError.
 */
package apps.devpa.sofatv.Upcoming_Movies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A movie's TMDb videos.
 */
public class TrailerResponse {

    @SerializedName("results")
    private List<Trailer> trailers;

    public List<Trailer> getTrailers() {
        return trailers;
    }
}
