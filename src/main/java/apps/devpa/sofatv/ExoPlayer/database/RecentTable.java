/*
 * Defines a table of recently played items, keyed by a film id string. Its static helpers query,
 * insert, update and delete rows on a database handle supplied by the caller. Play position and
 * duration are stored as TEXT and pass in and out as strings. The timestamp is an integer count of
 * seconds, used to order results newest first. Rows are matched by the film id column, not by the
 * autoincrement key.
 */
package apps.devpa.sofatv.ExoPlayer.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import apps.devpa.sofatv.ExoPlayer.model.Recent;

import java.util.ArrayList;

public class RecentTable {
    public static final String NAME = "table_recent";

    public static void createTable(SQLiteDatabase sqLiteDatabase) {
        // Uses plain CREATE TABLE without IF NOT EXISTS, so it must run only when the table does
        // not yet exist, as in onCreate.
        sqLiteDatabase.execSQL("CREATE TABLE " + NAME + "("
                + Column.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Column.FilmID + " TEXT,"
                + Column.TimeStamp + " INTEGER,"
                + Column.PlayPosition + " TEXT,"
                + Column.PlayDuration + " TEXT"
                + " )");
    }

    //Lấy tất cả các phần tử trong bảng
    public static ArrayList<Recent> getAllRecent(SQLiteDatabase database) {
        // Results come newest first because every add or update rewrites the seconds timestamp.
        // This empty list is replaced by the converter's result.
        ArrayList<Recent> arrayList = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from " + NAME + " ORDER BY " + Column.TimeStamp + " DESC", null);
        arrayList = getItemfromCursor(cursor);
        cursor.close();
        return arrayList;
    }

    public static Recent getItemRecent(Cursor cursor) {
        Recent recent = null;
        // Reads only the first matching row and returns null when the cursor is null or empty, so
        // callers must handle null.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                String id = cursor.getString(cursor.getColumnIndex(Column.FilmID));
                String playPos = cursor.getString(cursor.getColumnIndex(Column.PlayPosition));
                String duration = cursor.getString(cursor.getColumnIndex(Column.PlayDuration));
                recent = new Recent();
                recent.setId(id);
                recent.setCurrentPos(playPos);
                recent.setDuration(duration);

            }

        }
        return recent;
    }

    /**
     * The do-while runs only after moveToFirst succeeds, so an empty cursor yields an empty list.
     * The autoincrement id and timestamp are not copied into Recent.
     */
    public static ArrayList<Recent> getItemfromCursor(Cursor cursor) {
        ArrayList<Recent> arrayList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    String id = cursor.getString(cursor.getColumnIndex(Column.FilmID));
                    String playPos = cursor.getString(cursor.getColumnIndex(Column.PlayPosition));
                    String duration = cursor.getString(cursor.getColumnIndex(Column.PlayDuration));
                    Recent recent = new Recent();
                    recent.setId(id);
                    recent.setCurrentPos(playPos);
                    recent.setDuration(duration);
                    arrayList.add(recent);
                } while (cursor.moveToNext());
            }

        }
        return arrayList;
    }

    //kiểm tra có tồn tại hay không
    public static boolean checkExist(String moviesId, SQLiteDatabase database) {
        // String.valueOf turns a null id into the text "null", so a null id matches only rows
        // storing that text.
        Cursor cursor = database.rawQuery("select * from " + NAME + " where " + Column.FilmID + "=?", new String[]{String.valueOf(moviesId)});
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }

    public static Recent getRecentFromMoviesId(String moviesId, SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("select * from " + NAME + " where " + Column.FilmID + "=?", new String[]{String.valueOf(moviesId)});
        Recent recent = getItemRecent(cursor);
        cursor.close();
        return recent;
    }

    //lấy ra vị trí đang phát dở
    public static long playPos(String moviesId, SQLiteDatabase database) {
        // Returns 0 when there is no row. Otherwise the stored text is parsed: "125000" gives
        // 125000, while a null or non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        Cursor cursor = database.rawQuery("select * from " + NAME + " where " + Column.FilmID + "=?", new String[]{String.valueOf(moviesId)});
        long result = 0;
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                String playPos = cursor.getString(cursor.getColumnIndex(Column.PlayPosition));
                result = Long.parseLong(playPos);
            }
        }
        cursor.close();
        return result;
    }

    public static void deleteRecent(String id, SQLiteDatabase database) {
        // Removes every row with this film id.
        database.delete(NAME, Column.FilmID + "=?", new String[]{String.valueOf(id)});
    }

    //Thêm hoặc cập nhật phần tử
    public static void addAndUpdateRecent(Recent recent, SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(Column.FilmID, recent.getId());
        contentValues.put(Column.PlayPosition, recent.getCurrentPos());
        contentValues.put(Column.PlayDuration, recent.getDuration());
        // Seconds, not milliseconds: for example, 1234567 ms becomes 1234.
        long time = System.currentTimeMillis() / 1000;
        contentValues.put(Column.TimeStamp, time);
        // If rows for this film exist, they are updated in place with new position, duration and
        // timestamp. Otherwise one row is inserted.
        if (checkExist(recent.getId(), database)) {
            database.update(NAME, contentValues, Column.FilmID + "=?", new String[]{String.valueOf(recent.getId())});
        } else {
            database.insert(NAME, null, contentValues);
        }
    }

    /**
     * FilmID maps to the text column "id", while the integer key column is "idp". The constants
     * are compile-time statics, so they are read without an instance.
     */
    public class Column {
        public final static String ID = "idp";
        public final static String FilmID = "id";
        public final static String TimeStamp = "time_stamp";
        public final static String PlayPosition = "position_play";
        public final static String PlayDuration = "duration_play";
    }

}
