// Stand-in for Casty's MediaData, which no registry serves: the description of a stream to cast,
// built the way PlayerActivity builds it; no cast device is ever given it.
package pl.droidsonroids.casty;

public class MediaData {

    private final String url;
    private int streamType;
    private String contentType;
    private String title;
    private String subtitle;

    private MediaData(String url) {
        this.url = url;
    }

    public static class Builder {

        private final MediaData mediaData;

        public Builder(String url) {
            mediaData = new MediaData(url);
        }

        public Builder setStreamType(int streamType) {
            mediaData.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            mediaData.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            mediaData.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            mediaData.subtitle = subtitle;
            return this;
        }

        public MediaData build() {
            return mediaData;
        }
    }
}
