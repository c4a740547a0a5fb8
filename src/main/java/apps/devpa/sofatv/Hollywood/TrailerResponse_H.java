/*
 * Gson model for a TMDb videos answer, whose "results" array becomes the trailer list.
 */
package apps.devpa.sofatv.Hollywood;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrailerResponse_H {

    @SerializedName("results")
    private List<Trailer_H> trailers;

    public List<Trailer_H> getTrailers() {
        return trailers;
    }
}
