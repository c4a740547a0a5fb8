/*
 * Stores favorite movies in one local SQLite table and maps them to and from Movie objects.
 * SQLiteOpenHelper runs onCreate the first time the file is opened, and onUpgrade when
 * DATABASE_VERSION rises above the stored version. addFavorite writes a Movie as a row,
 * getAllFavorite rebuilds Movie objects from every row, and deleteFavorite removes rows by movie
 * id. Each of these gets its own handle from the helper, and the helper reopens the database on
 * the next get after a close.
 */
package apps.devpa.sofatv.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import apps.devpa.sofatv.Bollywood.Movie;
import apps.devpa.sofatv.data.FavoriteContract.FavoriteEntry;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDbHelper extends SQLiteOpenHelper {
    SQLiteDatabase db;
    SQLiteOpenHelper dbhandler;
    // logcat tag
    public static final String LOGTAG = "FAVORITE";

    // database version
    private static final int DATABASE_VERSION = 1;
    // database name
    private static final String DATABASE_NAME = "favoritosofab.db";


    public FavoriteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Keeps the writable handle in the db field; the other methods fetch their own local handles
     * instead.
     */
    public void open() {
        Log.i(LOGTAG, "Database Opened");
        db = this.getWritableDatabase();
    }

    @Override
    public void close() {
        Log.i(LOGTAG, "Database Closed");
        super.close();
    }


    /**
     * Runs only when the database file has no table yet, with the handle the helper passes in. The
     * movie id column has no unique constraint, so the same movie can be stored more than once
     * under different _ID values.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Create the favorites table
        String favorite_table = "CREATE TABLE " + FavoriteEntry.TABLE_NAME + " (" + FavoriteEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                FavoriteEntry.COLUMN_MOVIEID + " INTEGER, " + FavoriteEntry.COLUMN_TITLE + " TEXT NOT NULL, " + FavoriteEntry.COLUMN_USERRATING +
                " REAL NOT NULL, " + FavoriteEntry.COLUMN_POSTER_PATH + " TEXT NOT NULL, " +
                FavoriteEntry.COLUMN_PLOT_SYNOPSIS + " TEXT NOT NULL, " +
                FavoriteEntry.COLUMN_RELEASE_DATE + " TEXT NOT NULL, " +
                FavoriteEntry.COLUMN_RUNTIME + " TEXT NOT NULL, " +
                FavoriteEntry.COLUMN_VIDEO + " TEXT NOT NULL, " +
                FavoriteEntry.COLUMN_POSTER_RECYCLER + " TEXT NOT NULL, " +
                FavoriteEntry.COLUMN_BACKDROP + " TEXT NOT NULL " +
                "); ";

        db.execSQL(favorite_table);
    }

    /**
     * Dropping the table discards every stored favorite before it is rebuilt with the current
     * schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + FavoriteEntry.TABLE_NAME);

        // Create tables again
        onCreate(db);
    }

    // Adding new favorite to database
    public void addFavorite(Movie movie) {


        // Every column written below except the movie id is NOT NULL, so a null value from any of
        // these getters makes insert fail; insert then returns -1 and stores no row.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(FavoriteEntry.COLUMN_MOVIEID, movie.getId());
        values.put(FavoriteEntry.COLUMN_TITLE, movie.getTitle());
        values.put(FavoriteEntry.COLUMN_USERRATING, movie.getVote_average());
        values.put(FavoriteEntry.COLUMN_POSTER_PATH, movie.getPoster_path());
        values.put(FavoriteEntry.COLUMN_PLOT_SYNOPSIS, movie.getOverview());
        values.put(FavoriteEntry.COLUMN_RELEASE_DATE, movie.getRelease_date());
        values.put(FavoriteEntry.COLUMN_RUNTIME, movie.getRuntime());
        values.put(FavoriteEntry.COLUMN_VIDEO, movie.getVideo());
        values.put(FavoriteEntry.COLUMN_BACKDROP, movie.getBackdrop_path());
        // The same poster path goes into both poster columns, so the two always hold equal values
        // for rows written here.
        values.put(FavoriteEntry.COLUMN_POSTER_RECYCLER, movie.getPoster_path());

        db.insert(FavoriteEntry.TABLE_NAME, null, values);
        db.close();
    }

    // Deleting single favorite
    public void deleteFavorite(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches on the movie id column, not _ID, so every duplicate row for that movie is
        // removed together. The int is joined into the where clause as a number, e.g. id 550 gives
        // "id=550".
        db.delete(FavoriteEntry.TABLE_NAME, FavoriteEntry.COLUMN_MOVIEID + "=" + id, null);
    }


    // Getting all favorites
    public List<Movie> getAllFavorite() {
        // The projection must include every column read by getColumnIndex below, or that lookup
        // returns -1 and the cursor read fails.
        String[] columns = {
                FavoriteEntry._ID,
                FavoriteEntry.COLUMN_MOVIEID,
                FavoriteEntry.COLUMN_TITLE,
                FavoriteEntry.COLUMN_USERRATING,
                FavoriteEntry.COLUMN_POSTER_PATH,
                FavoriteEntry.COLUMN_PLOT_SYNOPSIS,
                FavoriteEntry.COLUMN_RUNTIME,
                FavoriteEntry.COLUMN_RELEASE_DATE,
                FavoriteEntry.COLUMN_BACKDROP,
                FavoriteEntry.COLUMN_VIDEO,
                FavoriteEntry.COLUMN_POSTER_RECYCLER,
        };
        List<Movie> favoritosList = new ArrayList<Movie>();

        SQLiteDatabase db = this.getReadableDatabase();


        // build query
        Cursor cursor =
                db.query(FavoriteEntry.TABLE_NAME, // a. table
                        columns, // b. column names
                        null, // c. selections
                        null, // d. selections args
                        null, // e. group by
                        null, // f. having
                        FavoriteEntry._ID + " ASC"); // g. order by

        // if we got results, read every row
        if (cursor.moveToFirst()) {

            do {
                Movie movie = new Movie();
                // The id and rating are read as strings and parsed, so a null value here throws
                // instead of producing a Movie.
                movie.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(FavoriteEntry.COLUMN_MOVIEID))));
                movie.setTitle(cursor.getString(cursor.getColumnIndex(FavoriteEntry.COLUMN_TITLE)));
                movie.setVote_average(Float.parseFloat(cursor.getString(cursor.getColumnIndex(FavoriteEntry.COLUMN_USERRATING))));
                movie.setPoster_path(cursor.getString(cursor.getColumnIndex(FavoriteEntry.COLUMN_POSTER_PATH)));
                movie.setOverview(cursor.getString(cursor.getColumnIndex(FavoriteEntry.COLUMN_PLOT_SYNOPSIS)));
                movie.setRuntime(cursor.getString(cursor.getColumnIndex(FavoriteEntry.COLUMN_RUNTIME)));
                movie.setRelease_date(cursor.getString(cursor.getColumnIndex(FavoriteEntry.COLUMN_RELEASE_DATE)));
                movie.setBackdrop_path(cursor.getString(cursor.getColumnIndex(FavoriteEntry.COLUMN_BACKDROP)));
                movie.setVideo(cursor.getString(cursor.getColumnIndex(FavoriteEntry.COLUMN_VIDEO)));
                // This second poster assignment replaces the one above; since addFavorite stores
                // the same path in both columns, the result matches.
                movie.setPoster_path(cursor.getString(cursor.getColumnIndex(FavoriteEntry.COLUMN_POSTER_RECYCLER)));
                // Add movie to favorites
                favoritosList.add(movie);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // Closing here closes the handle the helper holds, so any caller still using a handle from
        // open() loses it.
        db.close();
        return favoritosList;

    }
}
