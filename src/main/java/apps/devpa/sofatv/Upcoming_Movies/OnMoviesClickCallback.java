package apps.devpa.sofatv.Upcoming_Movies;

/**
 * Called when a movie row is tapped, with that row's movie.
 */
public interface OnMoviesClickCallback {

    void onClick(MovieUpcoming movie);
}
