package apps.devpa.sofatv.Upcoming_Movies;

/**
 * Called when a trailer row is tapped, with that row's trailer.
 */
public interface OnGetTrailersClickCallback {
    void onMovieTrailerClick(Trailer trailer);
}
