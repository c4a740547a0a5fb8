/*
 * Started service that saves one Recent record. For each start it opens a DatabaseHelper, reads
 * the "recent" Parcelable extra, stores it with addOrUpdateRecent, posts "save_recent_success" on
 * the BusProvider instance, then closes the database and stops itself. Closing and stopping happen
 * only when the extra is present.
 */
package apps.devpa.sofatv.ExoPlayer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import apps.devpa.sofatv.ExoPlayer.database.DatabaseHelper;
import apps.devpa.sofatv.ExoPlayer.model.BusProvider;
import apps.devpa.sofatv.ExoPlayer.model.Recent;

public class SynRecentService extends Service {
    Recent recent = null;
    DatabaseHelper db = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        db = new DatabaseHelper(this.getApplicationContext());
        if (intent != null) {
            recent = intent.getParcelableExtra("recent");
            if (recent != null) {
                db.addOrUpdateRecent(recent);
                BusProvider.getInstance().post("save_recent_success");
                db.close();
                stopSelf();
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, and the restart
        // may deliver a null intent, which the null check above skips.
        return START_STICKY;
    }
}
