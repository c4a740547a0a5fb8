/*
 * Lets a user look up a movie by numeric id and save it, with a typed video URL, to the Firestore
 * collection Hollywood. Tapping the logo parses the id, asks MoviesRepository_C for the movie and
 * caches its details in fields. The add button re-parses both inputs and refuses unless a lookup
 * succeeded for that same id. It then writes a Movie_2 whose document name is the title. A lookup
 * must therefore succeed before an add, and both click handlers share the cached fields.
 */
package apps.devpa.sofatv.Hollywood;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import apps.devpa.sofatv.R;

import com.firebase.client.Firebase;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

public class AddMovie_2 extends AppCompatActivity {

    public static final String Database_Path = "Hollywood";
    public static final String Firebase_Server_URL = "https://sample-data.example/" ;
    Button AddButton;
    EditText video, Movie_ID;
    String VideoMovie ;
    private String releaseDate, overview, backdrop, poster;
    TextView title;
    private String titles;
    float vote_average;
    /**
     * id_movie holds the last parsed input, while id_found holds the id returned by the last
     * successful lookup; the add handler compares the two.
     */
    int id_movie, id_found;

    //Firebase
    DatabaseReference databaseReference ;
    Firebase firebase;
    FirebaseFirestore db;

    private MoviesRepository_C moviesRepository;

    ImageView sofalogo ;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insertmovie_activity_2);

        Firebase.setAndroidContext(this);
        firebase = new Firebase(Firebase_Server_URL);
        databaseReference = FirebaseDatabase.getInstance().getReference(Database_Path);
        databaseReference.orderByPriority();
        AddButton = findViewById(R.id.addBtn_2);

        setTitle("Hollywood Movie");

        moviesRepository = MoviesRepository_C.getInstance();

        title = findViewById(R.id.movieTitle_2);
        video = findViewById(R.id.video_url_2);
        Movie_ID = findViewById(R.id.id_movie_2);
        sofalogo = findViewById(R.id.regUserPhoto_2);
        db = FirebaseFirestore.getInstance();

        // Tapping the logo fetches the movie details for the entered id
        sofalogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-numeric id stops here before any lookup, so the cached details keep their
                // earlier values.
                if (!GetDataFromEditText()) return;
                moviesRepository.getMovie(id_movie, new OnGetMovieCallback_C() {
                    @Override
                    public void onSuccess(Movie_2 movie) {
                        id_found = movie.getId();
                        titles = movie.getTitle();
                        vote_average = movie.getVote_average();
                        poster = movie.getPoster_path();
                        releaseDate = movie.getRelease_date();
                        backdrop = movie.getBackdrop_path();
                        overview = movie.getOverview();
                        title.setText(titles);
                    }

                    // A failed lookup changes nothing, so details from an earlier success stay. If
                    // the user looked up 10, then typed 11 and that lookup failed, the add reads
                    // 11, finds it differs from id_found 10, and refuses.
                    @Override
                    public void onError() {

                    }
                });
            }
        });

        AddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Movie_2 movies = new Movie_2();
                // This re-reads the id and video URL; an id typed after the lookup is not stored
                // until it is looked up too, so it never gets the details of the earlier id.
                if (!GetDataFromEditText()) return;
                // titles is still null until a lookup has succeeded in this activity instance.
                if (titles == null || id_movie != id_found) {
                    Toast.makeText(AddMovie_2.this, "Look up the movie first", Toast.LENGTH_LONG).show();
                    return;
                }
                movies.setId(id_movie);
                movies.setTitle(titles);
                movies.setVideo(VideoMovie);
                movies.setRelease_date(releaseDate);
                movies.setVote_average(vote_average);
                movies.setPoster_path(poster);
                movies.setBackdrop_path(backdrop);
                movies.setOverview(overview);
                // The document name is the title, so set replaces any existing document with the
                // same title. Two films that share a title therefore overwrite each other.
                db.collection("Hollywood").document(titles).set(movies)
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Toast.makeText(AddMovie_2.this, "Movie Added Successfully", Toast.LENGTH_LONG).show();
                                // The inputs are cleared only after Firestore confirms the write,
                                // so after a failure they stay for a retry. The shown title and
                                // the cached details are not cleared.
                                ClearEdittext();
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Toast.makeText(AddMovie_2.this, e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
            }
        });
    }

    /**
     * This copies the trimmed video URL and the parsed id into fields shared by both click
     * handlers. It returns false, after telling the user, when the id is empty or not a number.
     */
    public boolean GetDataFromEditText(){
        // The URL is stored before the id is parsed, so it is updated even when parsing then
        // fails.
        VideoMovie = video.getText().toString().trim();
        try {
            // The id text is not trimmed, so input such as " 42", or a value above
            // Integer.MAX_VALUE such as 3000000000, throws NumberFormatException and reaches the
            // catch.
            id_movie = Integer.parseInt(Movie_ID.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter a valid movie id", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    // Empty EditText after every cycle.
    public void ClearEdittext(){

        video.getText().clear();
        Movie_ID.getText().clear();
    }

}
