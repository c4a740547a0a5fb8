/*
 * Callback that delivers a loaded genre list on success, or signals failure without details.
 */
package apps.devpa.sofatv.Bollywood;

import java.util.List;

public interface OnGetGenresCallback_B {
    void onSuccess(List<Genre_B> genres);
    void onError();
}
