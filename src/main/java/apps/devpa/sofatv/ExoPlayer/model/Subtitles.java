package apps.devpa.sofatv.ExoPlayer.model;

/**
 * A subtitle found online: its file name, the link of its archive, its text encoding and the site
 * it came from.
 */
public class Subtitles {
    private String name;
    private String link_sub;
    private String encoding;
    private String sources;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink_sub() {
        return link_sub;
    }

    public void setLink_sub(String link_sub) {
        this.link_sub = link_sub;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }
}
