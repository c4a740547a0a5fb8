/*
 * Delivers a season's episode list on success, or signals failure without details.
 */
package apps.devpa.sofatv.TV_Shows;

import java.util.ArrayList;

public interface OnGetEpisodeCallBack {
    void onSuccess(ArrayList<Episodes> episodes);
    void onError();
}
