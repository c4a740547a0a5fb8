package apps.devpa.sofatv.ExoPlayer.subtitles;

import java.util.TreeMap;

/**
 * The captions of a subtitle file, keyed and so ordered by their start in milliseconds.
 */
public class TimedTextObject {
    public TreeMap<Integer, Caption> captions = new TreeMap<>();

    /**
     * Captions that start at the same time are kept apart by moving the later one's key on by a
     * millisecond.
     */
    public void addCaption(Caption caption) {
        int key = caption.timeStart;
        while (captions.containsKey(key)) {
            key++;
        }
        captions.put(key, caption);
    }
}
