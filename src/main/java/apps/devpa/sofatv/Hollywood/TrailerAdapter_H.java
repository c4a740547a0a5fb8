package apps.devpa.sofatv.Hollywood;

import android.content.Context;

import apps.devpa.sofatv.Upcoming_Movies.OnGetTrailersClickCallback;
import apps.devpa.sofatv.Upcoming_Movies.Trailer;
import apps.devpa.sofatv.Upcoming_Movies.TrailerAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The trailer thumbnails of a Hollywood movie: TrailerAdapter's rows, reporting taps as Trailer_H.
 */
public class TrailerAdapter_H extends TrailerAdapter {

    public TrailerAdapter_H(Context context, List<Trailer_H> trailers, final OnGetTrailersClickCallback_H callback) {
        super(context, Collections.<Trailer>unmodifiableList(trailers), new OnGetTrailersClickCallback() {
            @Override
            public void onMovieTrailerClick(Trailer trailer) {
                callback.onMovieTrailerClick((Trailer_H) trailer);
            }
        });
    }
}
