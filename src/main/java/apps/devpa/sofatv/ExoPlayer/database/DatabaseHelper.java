/*
 * Opens the on-device SQLite database of recently played items. Each RecentTable operation is
 * exposed as one instance method that takes a readable or writable handle and delegates to it. The
 * table is built by RecentTable.createTable on first open. Any change to DB_Ver drops and
 * recreates the table, which discards every stored playback position.
 */
package apps.devpa.sofatv.ExoPlayer.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import apps.devpa.sofatv.ExoPlayer.model.Recent;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static String DB_NAME = "PlayerDatabase";
    /**
     * Changing this value makes SQLiteOpenHelper call onUpgrade on the next open, which wipes the
     * recent table.
     */
    public static int DB_Ver = 10;
    private SQLiteDatabase database;
    private Context mContext;
    private String DB_PATH;

    /**
     * This constructor skips the setup below, so DB_PATH and mContext stay null.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_Ver);
        // API 17 and later read the data directory from ApplicationInfo; older versions build the
        // path from the package name.
        if (Build.VERSION.SDK_INT >= 17) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }

        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        RecentTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is done: any version change loses all rows before the table is recreated.
        db.execSQL("DROP TABLE IF EXISTS " + RecentTable.NAME);
        onCreate(db);
    }

    public ArrayList<Recent> getAllRecent() {
        SQLiteDatabase database = this.getReadableDatabase();
        database.beginTransaction();

        ArrayList<Recent> recents = RecentTable.getAllRecent(database);

        database.endTransaction();
        return recents;
    }

    public boolean isRecent(String id) {
        SQLiteDatabase database = this.getWritableDatabase();
        return RecentTable.checkExist(id, database);
    }

    public long getPlayPos(String id) {
        SQLiteDatabase database = this.getReadableDatabase();
        return RecentTable.playPos(id, database);
    }

    public void addOrUpdateRecent(Recent recent) {
        SQLiteDatabase database = this.getWritableDatabase();
        RecentTable.addAndUpdateRecent(recent, database);
    }

    public Recent getRecentFromMoviesID(String id) {
        SQLiteDatabase database = this.getReadableDatabase();
        return RecentTable.getRecentFromMoviesId(id, database);
    }
}
