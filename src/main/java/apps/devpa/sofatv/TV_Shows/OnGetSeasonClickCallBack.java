/*
 * Reports which season the user tapped in a season list.
 */
package apps.devpa.sofatv.TV_Shows;

public interface OnGetSeasonClickCallBack {
    void onClick(Season season);
}
