/*
 * Ad listener that finishes the given player activity once its ad is closed; it ignores every
 * other ad event.
 */
package apps.devpa.sofatv.ExoPlayer;

import com.google.android.gms.ads.AdListener;

class PlayerAdCloseListener extends AdListener {
    final PlayerActivity activity;

    PlayerAdCloseListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        // Retour vers l'activity précedente apres l'affichage de la pub
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }
}
