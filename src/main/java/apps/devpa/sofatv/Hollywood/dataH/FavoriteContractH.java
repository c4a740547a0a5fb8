/*
 * Names the SQLite table and columns for saved favorite movies, so the database helper builds its
 * CREATE TABLE, insert, delete and query statements from one set of constants. FavoriteEntry
 * inherits the _ID row-key column from BaseColumns.
 */
package apps.devpa.sofatv.Hollywood.dataH;

import android.provider.BaseColumns;

public class FavoriteContractH {

    public static final class FavoriteEntry implements BaseColumns {
        public static final String TABLE_NAME = "favoritosofaho";
        public static final String COLUMN_MOVIEID = "id";
        public static final String COLUMN_TITLE = "title";
        /**
         * The stored column name is the string below, so any query must go through this constant
         * to match existing database files.
         */
        public static final String COLUMN_RELEASE_DATE = "releas_date";
        public static final String COLUMN_RUNTIME = "runtime";
        public static final String COLUMN_POSTER_PATH = "poster";
        public static final String COLUMN_POSTER_RECYCLER = "poster2";
        public static final String COLUMN_BACKDROP = "backdrop";
        public static final String COLUMN_USERRATING = "userrating";
        public static final String COLUMN_PLOT_SYNOPSIS = "overview";
        public static final String COLUMN_VIDEO = "videos";
        public static final String COLUMN_GENRE = "genre";
        public static final String COLUMN_ACTOR = "actor";
        public static final String COLUMN_DIRECTOR = "director";
    }
}
