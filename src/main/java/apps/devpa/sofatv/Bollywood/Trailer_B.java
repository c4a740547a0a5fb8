package apps.devpa.sofatv.Bollywood;

import apps.devpa.sofatv.Upcoming_Movies.Trailer;

public class Trailer_B extends Trailer {
}
