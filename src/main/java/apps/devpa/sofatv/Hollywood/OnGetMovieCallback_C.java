package apps.devpa.sofatv.Hollywood;

public interface OnGetMovieCallback_C {
    void onSuccess(Movie_2 movie);
    void onError();
}
