package apps.devpa.sofatv.ExoPlayer.model;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app; it must be posted to from the main thread.
 */
public final class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    private BusProvider() {
    }
}
