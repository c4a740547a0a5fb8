package apps.devpa.sofatv.TV_Shows;

import java.util.ArrayList;

/**
 * Delivers all seasons of a show, or a failure without any detail.
 */
public interface OnGetSeasonCallback {
    void onSuccess(ArrayList<Season> Season); //رح ارجع قائمة فيها كلهم الS;
    void onError();
}
