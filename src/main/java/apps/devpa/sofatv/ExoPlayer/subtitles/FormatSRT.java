package apps.devpa.sofatv.ExoPlayer.subtitles;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads and writes SubRip (.srt) text. A caption is a timing line "hh:mm:ss,mmm --> hh:mm:ss,mmm"
 * followed by its text lines up to a blank line; the number line before it is not needed. Text
 * outside a caption, such as a block whose timing line cannot be read, is skipped; a file in which
 * no caption can be read gives FatalParsingException.
 */
public class FormatSRT implements TimedTextFileFormat {

    private static final Pattern TIMING = Pattern.compile(
            "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{3}).*");

    @Override
    public TimedTextObject parseFile(String fileName, InputStream is, String encoding) throws IOException, FatalParsingException {
        TimedTextObject tto = new TimedTextObject();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, encoding));
        Caption caption = null;
        String line;
        boolean first = true;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (first && line.startsWith("\uFEFF")) {
                line = line.substring(1).trim();
            }
            first = false;
            Matcher timing = TIMING.matcher(line);
            if (timing.matches()) {
                if (caption != null) {
                    tto.addCaption(caption);
                }
                caption = new Caption();
                caption.start = new Time(toMillis(timing, 1));
                caption.end = new Time(toMillis(timing, 5));
                caption.timeStart = caption.start.mseconds;
                caption.timeEnd = caption.end.mseconds;
            } else if (caption != null) {
                if (line.isEmpty()) {
                    tto.addCaption(caption);
                    caption = null;
                } else {
                    caption.content += caption.content.isEmpty() ? line : "<br />" + line;
                }
            }
        }
        if (caption != null) {
            tto.addCaption(caption);
        }
        if (tto.captions.isEmpty()) {
            throw new FatalParsingException("No SubRip caption found in " + fileName);
        }
        return tto;
    }

    private static int toMillis(Matcher timing, int group) {
        return Integer.parseInt(timing.group(group)) * 3600000
                + Integer.parseInt(timing.group(group + 1)) * 60000
                + Integer.parseInt(timing.group(group + 2)) * 1000
                + Integer.parseInt(timing.group(group + 3));
    }

    /**
     * The captions as the lines of a SubRip file.
     */
    @Override
    public String[] toFile(TimedTextObject timedTextObject) {
        ArrayList<String> lines = new ArrayList<>();
        int index = 1;
        for (Caption caption : timedTextObject.captions.values()) {
            lines.add(String.valueOf(index++));
            lines.add(caption.start + " --> " + caption.end);
            lines.addAll(Arrays.asList(caption.content.split("<br />")));
            lines.add("");
        }
        return lines.toArray(new String[0]);
    }
}
