/*
 * Feeds SRT text through FormatSRT.parseFile and checks the TimedTextObject it returns. It covers
 * millisecond times, joined text lines, a skipped bad block, captions that share a start time, and
 * the exception for input that yields no captions.
 */
package apps.devpa.sofatv.ExoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import apps.devpa.sofatv.ExoPlayer.subtitles.Caption;
import apps.devpa.sofatv.ExoPlayer.subtitles.FatalParsingException;
import apps.devpa.sofatv.ExoPlayer.subtitles.FormatSRT;
import apps.devpa.sofatv.ExoPlayer.subtitles.TimedTextObject;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Test;

public class FormatSRTTest {

    /**
     * Encodes the text as UTF-8 and passes the same charset name, so the test does not depend on
     * charset detection.
     */
    private static TimedTextObject parse(String text) throws Exception {
        return new FormatSRT().parseFile("test.srt",
                new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "UTF-8");
    }

    @Test
    public void readsTimesToTheMillisecondAndMultiLineText() throws Exception {
        // The input starts with a byte order mark, mixes CRLF and LF line endings, and gives the
        // first block two text lines.
        TimedTextObject tto = parse("\uFEFF1\r\n"
                + "00:00:01,500 --> 00:00:03,250\r\n"
                + "Hello\r\n"
                + "<i>world</i>\r\n"
                + "\r\n"
                + "2\n"
                + "01:02:03,004 --> 01:02:05,000\n"
                + "Second\n");

        ArrayList<Caption> captions = new ArrayList<>(tto.captions.values());
        assertEquals(2, captions.size());
        assertEquals(1500, captions.get(0).timeStart);
        assertEquals(3250, captions.get(0).timeEnd);
        // A caption's lines are joined with <br />, and inline tags such as <i> are kept as
        // written.
        assertEquals("Hello<br /><i>world</i>", captions.get(0).content);
        // 01:02:03,004 is 3600000 + 120000 + 3000 + 4 = 3723004 ms.
        assertEquals(3723004, captions.get(1).timeStart);
        assertEquals(3725000, captions.get(1).timeEnd);
        assertEquals("Second", captions.get(1).content);
        assertEquals("01:02:03,004", captions.get(1).start.toString());
        // captions can be looked up by start time in milliseconds.
        assertNotNull(tto.captions.get(3723004));
    }

    @Test
    public void skipsABlockWithABadTimingLine() throws Exception {
        TimedTextObject tto = parse("1\n00:00:xx,000 --> 00:00:02,000\nLost\n\n"
                + "2\n00:00:04,000 --> 00:00:05,000\nKept\n");

        // The block with xx in its timing line is dropped, and the rest of the file still parses.
        assertEquals(1, tto.captions.size());
        assertEquals("Kept", tto.captions.get(4000).content);
    }

    @Test
    public void keepsCaptionsThatStartTogether() throws Exception {
        TimedTextObject tto = parse("1\n00:00:01,000 --> 00:00:02,000\nA\n\n"
                + "2\n00:00:01,000 --> 00:00:02,000\nB\n");

        // Both captions remain although they share the start time 1000 ms, so one does not replace
        // the other.
        assertEquals(2, tto.captions.size());
    }

    @Test(expected = FatalParsingException.class)
    public void garbageGivesFatalParsingException() throws Exception {
        // Text that yields no valid caption block at all makes the parse fail with
        // FatalParsingException.
        parse("this is not\na subtitle file\n12\n1:2 -> 3:4\n");
    }

    @Test(expected = FatalParsingException.class)
    public void emptyFileGivesFatalParsingException() throws Exception {
        // Empty input fails in the same way as garbage.
        parse("");
    }
}
