package apps.devpa.sofatv.Upcoming_Movies;

import java.util.List;

/**
 * Result of a genre list request. onError carries no cause.
 */
public interface OnGetGenresCallback {
    void onSuccess(List<Genre> genres);
    void onError();
}
