package apps.devpa.sofatv.Hollywood;

import java.util.List;

public interface OnGetTrailersCallback_H {
    void onSuccess(List<Trailer_H> trailers);
    void onError();
}
