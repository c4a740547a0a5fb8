package apps.devpa.sofatv.Hollywood;

import java.util.List;

public interface OnGetGenresCallback_C {
    void onSuccess(List<Genre_C> genres);
    void onError() ;
}
