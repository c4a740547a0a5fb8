/*
 * Tests UnzipTask and UnzipGZTask on archives built in a temporary folder, with the callback
 * writing its outcome into a one-slot array. await idles the main looper between short real sleeps
 * until a callback fires or about 5 s pass, so a task that never calls back yields null instead of
 * hanging the test.
 */
package apps.devpa.sofatv.ExoPlayer.task;

import android.os.Environment;
import android.os.Looper;

import apps.devpa.sofatv.ExoPlayer.callback.UnzipGZcallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnzipTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A one-element array lets the anonymous callback store its outcome: "error" for unzipError,
     * otherwise the reported path.
     */
    private final String[] result = new String[1];
    private final UnzipGZcallback callback = new UnzipGZcallback() {
        @Override
        public void unzipGZSuccess(String filePath) {
            result[0] = filePath;
        }

        @Override
        public void unzipError() {
            result[0] = "error";
        }
    };

    private String unzip(String... entries) throws Exception {
        File archive = folder.newFile("sub.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                // Every entry gets the same small srt body; only the names differ between tests.
                out.write("1\n00:00:01,000 --> 00:00:02,000\nHi\n".getBytes());
            }
        }
        // The first argument is null; the second and third are the archive path and the output
        // directory.
        new UnzipTask(null, callback).execute(archive.getPath(), new File(folder.getRoot(), "out").getPath());
        return await();
    }

    private String await() throws InterruptedException {
        // 500 rounds of 10 ms bound the wait to about 5 s.
        for (int i = 0; result[0] == null && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void takesTheSrtOutAndReportsItsPath() throws Exception {
        // The srt inside subs/ lands directly in out/ with its folder dropped, and readme.txt is
        // not reported.
        assertEquals(new File(folder.getRoot(), "out/film.srt").getPath(), unzip("readme.txt", "subs/film.srt"));
    }

    @Test
    public void anArchiveWithoutSrtIsAnError() throws Exception {
        assertEquals("error", unzip("readme.txt"));
    }

    @Test
    public void aTruncatedGzIsAnError() throws Exception {
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write("1\n00:00:01,000 --> 00:00:02,000\nHi\n".getBytes());
        }
        File archive = folder.newFile("sub.srt.gz");
        try (FileOutputStream out = new FileOutputStream(archive)) {
            // Dropping the last 12 bytes removes the 8-byte gzip trailer of CRC and size plus some
            // data, so decompression cannot complete.
            out.write(gz.toByteArray(), 0, gz.size() - 12);
        }
        // The Download folder is created first, so the expected error comes from the truncated
        // data.
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        new UnzipGZTask(null, callback).execute(archive.getPath());
        assertEquals("error", await());
    }
}
