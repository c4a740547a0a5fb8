/*
 * Receives the tapped movie; FirestoreAdapter calls it from each card's click listener.
 */
package apps.devpa.sofatv.Bollywood;

public interface OnMoviesClickCallback_B {
    void onClick(Movie movie);
}
