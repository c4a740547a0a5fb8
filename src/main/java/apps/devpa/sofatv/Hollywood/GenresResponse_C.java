package apps.devpa.sofatv.Hollywood;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenresResponse_C {

    @SerializedName("genres")
    @Expose
    private List<Genre_C> genres = null;

    public List<Genre_C> getGenres() {
        return genres;
    }

    public void setGenres(List<Genre_C> genres) {
        this.genres = genres;
    }

}
