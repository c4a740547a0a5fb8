/*
 * Checked exception for subtitle parsing errors; it keeps the message it was given and returns it
 * from getLocalizedMessage.
 */
package apps.devpa.sofatv.ExoPlayer.subtitles;

public class FatalParsingException extends Exception {
    private static final long serialVersionUID = 6798827566637277804L;
    private String parsingErrror;

    public FatalParsingException(String message) {
        super(message);
        this.parsingErrror = message;
    }
    @Override
    public String getLocalizedMessage() {
        return this.parsingErrror;
    }
}
