/*
 * Reports which TV show Result the user tapped in a list.
 */
package apps.devpa.sofatv.TV_Shows;

public interface OnGetTVClickCallBack {
    void onClick(Result result);
}
