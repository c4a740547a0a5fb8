package apps.devpa.sofatv.Hollywood;

import apps.devpa.sofatv.Upcoming_Movies.Genre;

public class Genre_C extends Genre {
}
