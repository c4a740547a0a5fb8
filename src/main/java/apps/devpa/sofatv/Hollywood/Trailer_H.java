/*
 * A Hollywood-package name for the shared Trailer type; it adds no fields or behaviour.
 */
package apps.devpa.sofatv.Hollywood;

import apps.devpa.sofatv.Upcoming_Movies.Trailer;

public class Trailer_H extends Trailer {
}
