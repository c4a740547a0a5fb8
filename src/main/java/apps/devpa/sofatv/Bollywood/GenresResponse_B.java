/*
 * Gson model that maps a JSON "genres" array to Genre_B objects; getGenres returns null when the
 * key is absent.
 */
package apps.devpa.sofatv.Bollywood;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenresResponse_B {

    @SerializedName("genres")
    @Expose
    private List<Genre_B> genres = null;

    public List<Genre_B> getGenres() {
        return genres;
    }

    public void setGenres(List<Genre_B> genres) {
        this.genres = genres;
    }

}
