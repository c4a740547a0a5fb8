/*
 * Callback that receives one loaded Movie, or an error signal with no cause.
 */
package apps.devpa.sofatv.Bollywood;

public interface OnGetMovieCallback_B {
    void onSuccess(Movie movie);
    void onError();
}
