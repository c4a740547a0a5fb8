package apps.devpa.sofatv.Upcoming_Movies;

import com.google.gson.annotations.SerializedName;

/**
 * A TMDb genre; Hollywood's Genre_C and Bollywood's Genre_B are this same type.
 */
public class Genre {

    /**
     * Only the name is read; TMDb's genre id is dropped.
     */
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
