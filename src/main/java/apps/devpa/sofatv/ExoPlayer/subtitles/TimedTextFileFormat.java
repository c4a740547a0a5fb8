/*
 * Defines the contract for a subtitle format: it parses a named input stream in a given encoding
 * into a TimedTextObject, and turns one back into an output object.
 */
package apps.devpa.sofatv.ExoPlayer.subtitles;

import java.io.IOException;
import java.io.InputStream;

public interface TimedTextFileFormat {

    public TimedTextObject parseFile(String fileName, InputStream is,String encoding) throws IOException,FatalParsingException;
    public Object toFile(TimedTextObject timedTextObject);

}
