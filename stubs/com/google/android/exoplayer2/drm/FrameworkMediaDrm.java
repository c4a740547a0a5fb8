// Stand-in for ExoPlayer 2.7's FrameworkMediaDrm, which no registry serves: holds the scheme's
// UUID; the stand-in player decrypts nothing.
package com.google.android.exoplayer2.drm;

import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm<FrameworkMediaCrypto> {

    private final UUID uuid;

    private FrameworkMediaDrm(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Never throws here; ExoPlayer throws for a scheme the device cannot create.
     */
    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        return new FrameworkMediaDrm(uuid);
    }
}
