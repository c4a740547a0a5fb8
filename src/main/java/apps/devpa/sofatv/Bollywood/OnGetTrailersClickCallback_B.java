/*
 * Listener that is given the Trailer_B a user clicked.
 */
package apps.devpa.sofatv.Bollywood;

public interface OnGetTrailersClickCallback_B {
    void onMovieTrailerClick(Trailer_B trailer);
}
