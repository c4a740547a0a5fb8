/*
 * Delivers one loaded TV show Result, or signals failure without details.
 */
package apps.devpa.sofatv.TV_Shows;

public interface OnGetTVCallBack {
    void onSuccess(Result result);
    void onError();
}
