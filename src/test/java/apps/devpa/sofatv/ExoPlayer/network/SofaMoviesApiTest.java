/*
 * Calls SofaMoviesApi's movie and TV show subtitle searches against TestServer, blocking on the
 * first result of each, and checks the JSON rows and the zip a row links to.
 */
package apps.devpa.sofatv.ExoPlayer.network;

import apps.devpa.sofatv.TestServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.zip.ZipInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SofaMoviesApiTest {

    @Before
    public void startServer() {
        TestServer.start();
    }

    @Test
    public void movieSubtitleIsFoundAndItsZipHoldsTheSrt() throws Exception {
        // blockingFirst waits for the first result, which is read as a JSON array of subtitle
        // rows.
        JsonArray found = SofaMoviesApi.searchSubByQueryMovie("Lanternkeeper of Skellow Rock", "fre")
                .blockingFirst().getAsJsonArray();
        assertEquals(1, found.size());
        JsonObject sub = found.get(0).getAsJsonObject();
        assertEquals("2016", sub.get("MovieYear").getAsString());
        assertEquals("CP1252", sub.get("SubEncoding").getAsString());

        // The zip's first entry must be named as SubFileName says, and its bytes are decoded with
        // the CP1252 encoding the row reports.
        try (ZipInputStream zip = new ZipInputStream(new URL(sub.get("ZipDownloadLink").getAsString()).openStream())) {
            assertEquals(sub.get("SubFileName").getAsString(), zip.getNextEntry().getName());
            ByteArrayOutputStream srt = new ByteArrayOutputStream();
            zip.transferTo(srt);
            assertTrue(srt.toString("CP1252").contains("La lampe doit être allumée"));
        }
    }

    @Test
    public void episodeSubtitleIsFoundBySeasonAndEpisode() throws Exception {
        // the player passes the show name with the space before "- ss"
        JsonArray found = SofaMoviesApi.searchSubByQueryTvShow("Breakwater Night Shift ", "1", "2", "eng")
                .blockingFirst().getAsJsonArray();
        // Season "1" and episode "2" find the single S01E02 file.
        assertEquals(1, found.size());
        assertEquals("Breakwater.Night.Shift.S01E02.eng.srt", found.get(0).getAsJsonObject().get("SubFileName").getAsString());
    }
}
