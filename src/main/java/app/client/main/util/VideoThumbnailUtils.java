package app.client.main.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.util.HashMap;

/**
 * Video thumbnails: a frame of the video scaled to the given size.
 */
public class VideoThumbnailUtils {

    public interface Callback {
        void onThumbnail(Bitmap result);
    }

    // kind is MediaMetadataRetriever's frame option (1: the closest sync frame).
    public static Bitmap createThumbnail(String path, int width, int height, int kind) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http")) {
                retriever.setDataSource(path, new HashMap<>());
            } else {
                retriever.setDataSource(path);
            }
            Bitmap frame = retriever.getFrameAtTime(0, kind);
            return frame == null ? null : ThumbnailUtils.extractThumbnail(frame, width, height);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // For a video that is only on the server: reads it off the main thread.
    public static void loadThumbnail(String url, Callback callback) {
        new Thread(() -> callback.onThumbnail(createThumbnail(url, 112, 77, 1))).start();
    }
}
