/*
 * Callback that receives a list of movies, or an error signal without cause.
 */
package apps.devpa.sofatv.Bollywood;

import java.util.List;

public interface OnGetMoviesCallback {
    void onSuccess(List<Movie> movies);
    void onError();
}
