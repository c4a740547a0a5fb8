package apps.devpa.sofatv.Hollywood;

import apps.devpa.sofatv.Bollywood.Movie;

import java.util.List;

/**
 * A Hollywood movie: the shared movie fields plus the genres TMDb's details carry.
 */
public class Movie_2 extends Movie {

    private List<Genre_C> genres;

    public List<Genre_C> getGenres() {
        return genres;
    }
}
