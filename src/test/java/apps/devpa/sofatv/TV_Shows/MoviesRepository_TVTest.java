/*
 * Calls MoviesRepository_TV's show, season and episode lookups against the stub server and records
 * what each callback delivers in results. Each successful call waits for its callback before the
 * next call is made, so the order of results matches the order of calls. Success callbacks flatten
 * fields into "|"-joined strings, so one list comparison checks them all; error callbacks add
 * "error".
 */
package apps.devpa.sofatv.TV_Shows;

import apps.devpa.sofatv.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoviesRepository_TVTest {

    /**
     * A new test instance per test means each test starts with an empty list.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void showSeasonsAndEpisodes() throws Exception {
        // The repository is a shared instance, so TestServer.start has to have set its URLs before
        // the first getInstance call.
        MoviesRepository_TV repository = MoviesRepository_TV.getInstance();
        repository.gettvdesc(700202, new OnGetTVCallBack() {
            @Override
            public void onSuccess(Result result) {
                results.add(result.getName() + "|" + result.getFirst_air_date() + "|" + result.getPopularity());
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        // Waiting here fixes the order of results before the season call is made.
        TestServer.idleUntil(() -> results.size() == 1);
        repository.season(700201, new OnGetSeasonCallback() {
            @Override
            public void onSuccess(ArrayList<Season> seasons) {
                // Only the last season's fields are recorded, together with the season count.
                Season last = seasons.get(seasons.size() - 1);
                results.add(seasons.size() + "|" + last.getName() + "|" + last.getSeason_number() + "|" + last.getPoster_path());
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        TestServer.idleUntil(() -> results.size() == 2);
        // Season 1 of show 700201; the second episode is recorded.
        repository.episodes(700201, 1, new OnGetEpisodeCallBack() {
            @Override
            public void onSuccess(ArrayList<Episodes> episodes) {
                Episodes second = episodes.get(1);
                results.add(episodes.size() + "|" + second.getEpisode_number() + "|" + second.getName() + "|"
                        + second.getAir_date() + "|" + second.getStill_path());
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        TestServer.idleUntil(() -> results.size() == 3);
        // For example, show 700201 has 2 seasons and the last is "Season 2", number 2. Its season
        // 1 has 2 episodes, and the second is "Low Water".
        assertEquals(Arrays.asList("Moonfruit Orchard|2020-09-14|18.3",
                "2|Season 2|2|/sample-breakwater-s2.jpg",
                "2|2|Low Water|2018-01-16|/sample-breakwater-s1e2.jpg"), results);
    }

    @Test
    public void unknownShowOrSeasonGivesError() throws Exception {
        MoviesRepository_TV repository = MoviesRepository_TV.getInstance();
        // Show 1 is not in the catalogue, and 700201 has no season 9, so each call should report
        // an error rather than an empty list.
        repository.season(1, new OnGetSeasonCallback() {
            @Override
            public void onSuccess(ArrayList<Season> seasons) {
                results.add(seasons);
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        repository.episodes(700201, 9, new OnGetEpisodeCallBack() {
            @Override
            public void onSuccess(ArrayList<Episodes> episodes) {
                results.add(episodes);
            }

            @Override
            public void onError() {
                results.add("error");
            }
        });
        // Both calls run without a wait between them. Their callbacks may arrive in either order,
        // but both add "error", so the comparison does not depend on order.
        TestServer.idleUntil(() -> results.size() == 2);
        assertEquals(Arrays.asList("error", "error"), results);
    }
}
