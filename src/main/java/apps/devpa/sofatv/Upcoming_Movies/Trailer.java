package apps.devpa.sofatv.Upcoming_Movies;

import com.google.gson.annotations.SerializedName;

/**
 * One of a movie's TMDb videos; key is the YouTube video id. Trailer_H and Trailer_B are this same
 * type.
 */
public class Trailer {

    @SerializedName("key")
    private String key;

    /**
     * The video's title as TMDb gives it.
     */
    @SerializedName("name")
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
