package apps.devpa.sofatv.Upcoming_Movies;

import java.util.List;

/**
 * Delivers a movie's trailers, or an error without detail.
 */
public interface OnGetTrailersCallback {
    void onSuccess(List<Trailer> trailers);
    void onError();
}
