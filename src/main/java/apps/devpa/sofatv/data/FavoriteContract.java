package apps.devpa.sofatv.data;

import android.provider.BaseColumns;

/**
 * Defines table and column names for the favorites database.
 */
public class FavoriteContract {

    /* Inner class that defines the table contents of the favorites table */
    public static final class FavoriteEntry implements BaseColumns {
        /**
         * Table and column names are part of the stored schema, so renaming any of them breaks
         * databases already on devices unless the helper's version changes.
         */
        public static final String TABLE_NAME = "favoritosofabo";

        /**
         * Holds the movie's own id, separate from the row key in _ID.
         */
        public static final String COLUMN_MOVIEID = "id";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_USERRATING = "userrating";
        public static final String COLUMN_POSTER_PATH = "poster";
        public static final String COLUMN_PLOT_SYNOPSIS = "overview";
        public static final String COLUMN_RELEASE_DATE = "releas_date";
        public static final String COLUMN_BACKDROP = "backdrop";
        public static final String COLUMN_DIRECTOR = "director";
        public static final String COLUMN_RUNTIME = "runtime";
        public static final String COLUMN_VIDEO = "videos";
        public static final String COLUMN_ACTOR = "actor";
        public static final String COLUMN_GENRE = "genre";
        /**
         * Filled from the same poster path as the poster column.
         */
        public static final String COLUMN_POSTER_RECYCLER = "poster2";// column for the second poster path
    }

}
