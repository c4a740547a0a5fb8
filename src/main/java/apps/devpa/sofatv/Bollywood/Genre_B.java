package apps.devpa.sofatv.Bollywood;

import apps.devpa.sofatv.Upcoming_Movies.Genre;

public class Genre_B extends Genre {
}
