// Stand-in for the LowCostVideo link resolver, which no registry serves: a small working resolver
// that reads a page with jsoup and returns the video sources it holds.
package com.htetznaing.lowcostvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.htetznaing.lowcostvideo.Model.XModel;
import java.io.IOException;
import java.util.ArrayList;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class LowCostVideo {

    private static final String DEFAULT_QUALITY = "Normal";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTaskCompleted onComplete;

    public LowCostVideo(Context context) {
    }

    public void onFinish(OnTaskCompleted onComplete) {
        this.onComplete = onComplete;
    }

    /**
     * Fetches the page off the main thread and reports its video sources on the main thread, or an
     * error when the page can't be read or holds none.
     */
    public void find(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<XModel> list = new ArrayList<>();
                try {
                    Document document = Jsoup.connect(url).get();
                    for (Element element : document.select("video[src], source[src]")) {
                        XModel model = new XModel();
                        model.setUrl(element.absUrl("src"));
                        model.setQuality(quality(element));
                        list.add(model);
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (list.isEmpty()) {
                            onComplete.onError();
                        } else {
                            onComplete.onTaskCompleted(list, list.size() > 1);
                        }
                    }
                });
            }
        }).start();
    }

    private static String quality(Element element) {
        for (String attribute : new String[]{"label", "res", "size"}) {
            if (!element.attr(attribute).isEmpty()) {
                return element.attr(attribute);
            }
        }
        return DEFAULT_QUALITY;
    }

    public interface OnTaskCompleted {

        void onTaskCompleted(ArrayList<XModel> list, boolean multiple_quality);

        void onError();
    }
}
