package apps.devpa.sofatv.Hollywood;

public interface OnMoviesClickCallback_C {
    void onClick(Movie_2 movie);
}
