/*
 * Delivers one loaded season on success, or signals failure without details.
 */
package apps.devpa.sofatv.TV_Shows;

public interface OnGetSeasonDescCallBack {
    void onSuccess(Season season);
    void onError();
}
