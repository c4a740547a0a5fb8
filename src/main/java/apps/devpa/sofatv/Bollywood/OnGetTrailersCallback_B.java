/*
 * Callback that receives a list of trailers, or an error signal without details.
 */
package apps.devpa.sofatv.Bollywood;

import java.util.List;

public interface OnGetTrailersCallback_B {
    void onSuccess(List<Trailer_B> trailers);
    void onError();
}
