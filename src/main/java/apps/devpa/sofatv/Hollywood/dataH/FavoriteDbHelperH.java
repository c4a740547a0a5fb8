/*
 * Stores favorite movies in a local SQLite database and turns them back into Movie_2 objects.
 * SQLiteOpenHelper calls onCreate on first access to build the table from FavoriteContractH's
 * names, and calls onUpgrade when DATABASE_VERSION rises. addFavorite copies a movie's fields into
 * one row, deleteFavorite removes rows by the movie id column, and getAllFavorite reads every row
 * back in insertion order. Each of these three gets its own handle through getWritableDatabase or
 * getReadableDatabase, so they do not depend on open() having been called.
 */
package apps.devpa.sofatv.Hollywood.dataH;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import apps.devpa.sofatv.Hollywood.Movie_2;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDbHelperH extends SQLiteOpenHelper {

    public static final String LOGTAG = "FAVORITE";

    SQLiteOpenHelper dbhandler;
    /**
     * Set only by open(); the insert, delete and query methods use local variables of the same
     * name instead.
     */
    SQLiteDatabase db;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which drops the table
     * and every saved favorite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favoritosofah.db";

    public FavoriteDbHelperH(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Caches a writable handle in the db field; the first getWritableDatabase call creates or
     * upgrades the file as needed.
     */
    public void open() {
        Log.i(LOGTAG, "Database Opened");
        db = this.getWritableDatabase();
    }

    /**
     * Closes the helper's open database through SQLiteOpenHelper; the db field keeps its reference
     * afterward.
     */
    public void close() {
        Log.i(LOGTAG, "Database Closed");
        super.close();
    }

    /**
     * Runs once, when the database file does not exist yet. _ID autoincrements as the row key,
     * while the movie id is a separate plain INTEGER with no unique constraint, so saving the same
     * movie twice stores two rows. The other columns are NOT NULL, so a row with a null in any of
     * them is rejected by SQLite.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //CREATE TABLE
        String CREATE_FAV_TABLE = "CREATE TABLE " + FavoriteContractH.FavoriteEntry.TABLE_NAME + " (" +
                FavoriteContractH.FavoriteEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                FavoriteContractH.FavoriteEntry.COLUMN_MOVIEID + " INTEGER, " +
                FavoriteContractH.FavoriteEntry.COLUMN_TITLE + " TEXT NOT NULL, " +
                FavoriteContractH.FavoriteEntry.COLUMN_USERRATING + " REAL NOT NULL, " +
                FavoriteContractH.FavoriteEntry.COLUMN_POSTER_PATH + " TEXT NOT NULL, " +
                FavoriteContractH.FavoriteEntry.COLUMN_PLOT_SYNOPSIS + " TEXT NOT NULL, " +
                FavoriteContractH.FavoriteEntry.COLUMN_RELEASE_DATE + " TEXT NOT NULL, " +
                FavoriteContractH.FavoriteEntry.COLUMN_RUNTIME + " TEXT NOT NULL, " +
                FavoriteContractH.FavoriteEntry.COLUMN_VIDEO + " TEXT NOT NULL, " +
                FavoriteContractH.FavoriteEntry.COLUMN_POSTER_RECYCLER + " TEXT NOT NULL, " +
                FavoriteContractH.FavoriteEntry.COLUMN_BACKDROP + " TEXT NOT NULL " +
                "); ";
        db.execSQL(CREATE_FAV_TABLE);
    }

    /**
     * Any version change discards all stored favorites instead of migrating rows, then rebuilds an
     * empty table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + FavoriteContractH.FavoriteEntry.TABLE_NAME);
        // Create tables again
        onCreate(db);
    }

    /**
     * Inserts one row per call with no duplicate check, writing getPoster_path into both poster
     * columns. The row id or -1 that insert returns is not passed back, so a rejected row (for
     * example a null overview) leaves the caller with no signal.
     */
    public void addFavorite(Movie_2 movie) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FavoriteContractH.FavoriteEntry.COLUMN_MOVIEID, movie.getId());
        values.put(FavoriteContractH.FavoriteEntry.COLUMN_TITLE, movie.getTitle());
        values.put(FavoriteContractH.FavoriteEntry.COLUMN_USERRATING, movie.getVote_average());
        values.put(FavoriteContractH.FavoriteEntry.COLUMN_POSTER_PATH, movie.getPoster_path());
        values.put(FavoriteContractH.FavoriteEntry.COLUMN_PLOT_SYNOPSIS, movie.getOverview());
        values.put(FavoriteContractH.FavoriteEntry.COLUMN_RELEASE_DATE, movie.getRelease_date());
        values.put(FavoriteContractH.FavoriteEntry.COLUMN_RUNTIME, movie.getRuntime());
        values.put(FavoriteContractH.FavoriteEntry.COLUMN_VIDEO, movie.getVideo());
        values.put(FavoriteContractH.FavoriteEntry.COLUMN_BACKDROP, movie.getBackdrop_path());
        values.put(FavoriteContractH.FavoriteEntry.COLUMN_POSTER_RECYCLER, movie.getPoster_path());

        // Inserting Row
        db.insert(FavoriteContractH.FavoriteEntry.TABLE_NAME, null, values);
        // Closes after the insert; the next call reopens the database through getWritableDatabase.
        db.close();
    }

    /**
     * Matches the movie id column, not _ID, so it removes every row saved for that movie;
     * favoriteId 550 builds the clause id=550. An id with no rows deletes nothing.
     */
    public void deleteFavorite(int favoriteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(FavoriteContractH.FavoriteEntry.TABLE_NAME, FavoriteContractH.FavoriteEntry.COLUMN_MOVIEID + "=" + favoriteId, null);
    }


    /**
     * Returns a new list built from every row, sorted by _ID ascending so favorites come back in
     * the order they were added; an empty table yields an empty list.
     */
    public List<Movie_2> getAllFavorite() {
        String[] columns = {FavoriteContractH.FavoriteEntry._ID,
                FavoriteContractH.FavoriteEntry.COLUMN_MOVIEID,
                FavoriteContractH.FavoriteEntry.COLUMN_TITLE,
                FavoriteContractH.FavoriteEntry.COLUMN_USERRATING,
                FavoriteContractH.FavoriteEntry.COLUMN_POSTER_PATH,
                FavoriteContractH.FavoriteEntry.COLUMN_PLOT_SYNOPSIS,
                FavoriteContractH.FavoriteEntry.COLUMN_RUNTIME,
                FavoriteContractH.FavoriteEntry.COLUMN_RELEASE_DATE,
                FavoriteContractH.FavoriteEntry.COLUMN_BACKDROP,
                FavoriteContractH.FavoriteEntry.COLUMN_POSTER_RECYCLER,
                FavoriteContractH.FavoriteEntry.COLUMN_VIDEO
        };
        // sorting orders
        String sortOrder =
                FavoriteContractH.FavoriteEntry._ID + " ASC";
        List<Movie_2> movieList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(FavoriteContractH.FavoriteEntry.TABLE_NAME, //Table to query
                columns,    //columns to return
                null,        //columns for the WHERE clause
                null,        //The values for the WHERE clause
                null,       //group the rows
                null,       //filter by row groups
                sortOrder);         //The sort order


        // Traversing through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Movie_2 movie = new Movie_2();
                // The integer column is read as text and parsed back; a stored 550 comes out as
                // "550" and then 550.
                movie.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(FavoriteContractH.FavoriteEntry.COLUMN_MOVIEID))));
                movie.setTitle(cursor.getString(cursor.getColumnIndex(FavoriteContractH.FavoriteEntry.COLUMN_TITLE)));
                // The REAL rating is read as text and parsed to a float; a stored 7.5 comes out as
                // "7.5" and then 7.5f.
                movie.setVote_average(Float.parseFloat(cursor.getString(cursor.getColumnIndex(FavoriteContractH.FavoriteEntry.COLUMN_USERRATING))));
                movie.setPoster_path(cursor.getString(cursor.getColumnIndex(FavoriteContractH.FavoriteEntry.COLUMN_POSTER_PATH)));
                movie.setOverview(cursor.getString(cursor.getColumnIndex(FavoriteContractH.FavoriteEntry.COLUMN_PLOT_SYNOPSIS)));
                movie.setRuntime(cursor.getString(cursor.getColumnIndex(FavoriteContractH.FavoriteEntry.COLUMN_RUNTIME)));
                movie.setRelease_date(cursor.getString(cursor.getColumnIndex(FavoriteContractH.FavoriteEntry.COLUMN_RELEASE_DATE)));
                movie.setBackdrop_path(cursor.getString(cursor.getColumnIndex(FavoriteContractH.FavoriteEntry.COLUMN_BACKDROP)));
                movie.setVideo(cursor.getString(cursor.getColumnIndex(FavoriteContractH.FavoriteEntry.COLUMN_VIDEO)));
                // This second setPoster_path overwrites the value set from the poster column
                // above; because addFavorite writes the same path to both, the result is
                // unchanged.
                movie.setPoster_path(cursor.getString(cursor.getColumnIndex(FavoriteContractH.FavoriteEntry.COLUMN_POSTER_RECYCLER)));

                movieList.add(movie);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database, so the returned list holds no open database
        // resources.
        cursor.close();

        db.close();

        return movieList;
    }

}
