package apps.devpa.sofatv.Upcoming_Movies;

/**
 * Result of loading one movie's details. onError carries no cause.
 */
public interface OnGetMovieCallback {
    void onSuccess(MovieUpcoming movie);
    void onError();
}
