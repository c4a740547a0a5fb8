/*
 * Looks a TV show up by the id typed in, then saves its details, seasons and episodes to the
 * Firestore collection TV. Tapping the logo reads both fields and sends a details request and a
 * seasons request. The seasons reply starts one episodes request per season, and every reply is
 * written into fields of this activity. The Add button builds a Result from those shared fields.
 * It saves only after a details lookup has succeeded for the same id, and it uses whatever the
 * replies have stored by the time it is tapped.
 */
package apps.devpa.sofatv.TV_Shows;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import apps.devpa.sofatv.R;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Map;

public class AddTVShow extends AppCompatActivity {
    EditText video, TV_ID;
    float vote_average;
    float popularity;
    /**
     * id_tv is the id last parsed from the field; id_found is the id whose details the last
     * successful lookup stored, so Add can tell whether the two match.
     */
    int id_tv, id_found;
    String VideoMovie;
    /**
     * Seasons from the last seasons reply, null until one arrives; each Season gets its episode
     * list later, when that season's own request returns.
     */
    ArrayList<Season> list;
    FirebaseFirestore db;
    TextView TVTitle;
    Button AddButton;
    ImageView sofalogo;
    Map<String, Season> map;
    ArrayList<Episodes> episodesarray;
    Context context;
    private MoviesRepository_TV moviesRepository;
    /**
     * Details from the last successful details reply; all stay null until one arrives.
     */
    private String releaseDate, overview, poster, titles, backdrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insert_tvshow);
        db = FirebaseFirestore.getInstance();
        AddButton = findViewById(R.id.addBtn);
        setTitle("TV SHOW");
        moviesRepository = MoviesRepository_TV.getInstance();
        TVTitle = findViewById(R.id.movieTitle);
        sofalogo = findViewById(R.id.regUserPhoto);
        video = findViewById(R.id.video_url);
        TV_ID = findViewById(R.id.id_movie);

        sofalogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the id field is empty or not a whole number, nothing is requested.
                if (!GetDataFromEditText()) {
                    return;
                }
                // The details and seasons requests are both sent from this tap, one after the
                // other, without either waiting on the other.
                moviesRepository.gettvdesc(id_tv, new OnGetTVCallBack() {
                    @Override
                    public void onSuccess(Result result) {
                        // Recording the returned id ties these details to one id; Add compares it
                        // with the id in the field.
                        id_found = result.getId();
                        titles = result.getName();
                        overview = result.getOverview();
                        poster = result.getPoster_path();
                        releaseDate = result.getFirst_air_date();
                        backdrop = result.getBackdrop_path();
                        popularity = result.getPopularity();
                        vote_average = result.getVote_average();
                        TVTitle.setText(titles);
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(AddTVShow.this, "Lookup failed", Toast.LENGTH_LONG).show();
                    }
                });

                moviesRepository.season(id_tv, new OnGetSeasonCallback() {
                    @Override
                    public void onSuccess(ArrayList<Season> seasons) {
                        list = seasons;

                        for (Season d : list) {
                            // One request per season, keyed by show id and season number; each
                            // reply is stored into the Season d it was made for, so replies can
                            // come back in any order.
                            moviesRepository.episodes(id_tv, d.getSeason_number(), new OnGetEpisodeCallBack() {
                                @Override
                                public void onSuccess(ArrayList<Episodes> episodes) {
                                    d.setEpisodes(episodes);
                                    for(Episodes e: episodes){
                                        // Every episode gets the video text as it was read at the
                                        // logo tap.
                                        e.setVideo(VideoMovie);
                                    }
                                }

                                @Override
                                public void onError() {
                                    Toast.makeText(AddTVShow.this, "Lookup failed", Toast.LENGTH_LONG).show();
                                }
                            });

                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(AddTVShow.this, "Lookup failed", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });


        AddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Result result = new Result();
                // Re-reads both fields; an id changed after the lookup is not saved until it is
                // looked up too, so it never gets the old show's details.
                if (!GetDataFromEditText()) {
                    return;
                }
                // Before a lookup succeeds, titles is null and nothing is saved.
                if (titles == null || id_tv != id_found) {
                    Toast.makeText(AddTVShow.this, "Tap the logo to look the show up first", Toast.LENGTH_LONG).show();
                    return;
                }
                // Example: a lookup of 1399 stored id_found 1399; typing 1400 and tapping Add
                // fails the check above, while 1399 passes and is saved here with the stored
                // details.
                result.setId(id_tv);
                result.setName(titles);
                result.setFirst_air_date(releaseDate);
                result.setVote_average(vote_average);
                result.setPoster_path(poster);
                result.setBackdrop_path(backdrop);
                result.setOverview(overview);
                result.setPopularity(popularity);
                // The seasons list goes in as it stands at this tap: it is null if no seasons
                // reply has arrived, and a season whose episodes request has not yet returned has
                // had no setEpisodes call.
                result.setSeasons(list);

                // The show name is the document id: saving the same name twice overwrites the
                // earlier document.
                db.collection("TV").document(titles).set(result).addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Toast.makeText(AddTVShow.this, "Movie Added Successfully", Toast.LENGTH_LONG).show();
                        // Fields are cleared only after the write succeeds, so on failure the
                        // typed id and video stay for another try.
                        ClearEdittext();
                    }
                }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Toast.makeText(AddTVShow.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

            }
        });

    }


    /**
     * Only the video text is trimmed; the id is parsed as typed. Returns false, and tells the
     * user, if the id is empty or not a whole number.
     */
    public boolean GetDataFromEditText() {
        VideoMovie = video.getText().toString().trim();
        try {
            // The text is not trimmed: "1399" gives 1399, while " 1399" with a leading space
            // throws and returns false.
            id_tv = Integer.parseInt(TV_ID.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Enter the TMDb id of the TV show", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Only the two input fields are cleared; the stored lookup results stay, so typing the same id
     * again passes Add's check without a new lookup.
     */
    public void ClearEdittext() {
        video.getText().clear();
        TV_ID.getText().clear();
    }


}
