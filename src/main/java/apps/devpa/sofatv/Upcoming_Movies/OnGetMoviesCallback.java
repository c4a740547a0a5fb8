package apps.devpa.sofatv.Upcoming_Movies;

import java.util.List;

/**
 * Delivers one batch of upcoming movies, or an error without detail.
 */
public interface OnGetMoviesCallback {
    void onSuccess(List<MovieUpcoming> movie);
    void onError();
}
