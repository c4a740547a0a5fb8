package apps.devpa.sofatv.Hollywood;

public interface OnGetTrailersClickCallback_H {
    void onMovieTrailerClick(Trailer_H trailer);
}
