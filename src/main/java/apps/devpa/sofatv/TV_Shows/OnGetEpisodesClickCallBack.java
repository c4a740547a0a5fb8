/*
 * Reports which episode the user tapped in an episode list.
 */
package apps.devpa.sofatv.TV_Shows;

public interface OnGetEpisodesClickCallBack {
    void onClick(Episodes episodes);
}
