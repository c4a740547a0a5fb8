package apps.devpa.sofatv.ExoPlayer.task;

import android.os.Looper;

import apps.devpa.sofatv.ExoPlayer.callback.UnzipGZcallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnzipTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String unzip(String... entries) throws Exception {
        File archive = folder.newFile("sub.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write("1\n00:00:01,000 --> 00:00:02,000\nHi\n".getBytes());
            }
        }
        final String[] result = new String[1];
        new UnzipTask(null, new UnzipGZcallback() {
            @Override
            public void unzipGZSuccess(String filePath) {
                result[0] = filePath;
            }

            @Override
            public void unzipError() {
                result[0] = "error";
            }
        }).execute(archive.getPath(), new File(folder.getRoot(), "out").getPath());
        for (int i = 0; result[0] == null && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void takesTheSrtOutAndReportsItsPath() throws Exception {
        assertEquals(new File(folder.getRoot(), "out/film.srt").getPath(), unzip("readme.txt", "subs/film.srt"));
    }

    @Test
    public void anArchiveWithoutSrtIsAnError() throws Exception {
        assertEquals("error", unzip("readme.txt"));
    }
}
