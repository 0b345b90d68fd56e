/*
 * Keeps one shared loader and one loader per name, each with its own bitmap cache keyed by URL and
 * guarded by locking that map. displayImage shows a cached bitmap at once, or else the loading
 * bitmap. It then downloads on a new thread and halves the decoded size until it fits maxWidth and
 * maxHeight, where zero means no limit: 2000 wide with a limit of 600 gives a sample size of 4, so
 * 500. The result is cached and posted to the main thread. Failed fetches give null and are not
 * cached.
 */
package image.loader.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the image loading library (not served under this name): fetches pictures off the
 * main thread, decodes them within the largest size set, keeps them in a memory cache and shows
 * them on their views.
 */
public class ImageLoader {
    private static ImageLoader shared;
    private static final Map<String, ImageLoader> named = new HashMap<String, ImageLoader>();

    private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int maxWidth;
    private int maxHeight;
    private int displayWidth;
    private boolean animated;
    private Bitmap loadingBitmap;

    public static synchronized ImageLoader getInstance(Context context) {
        if (shared == null) {
            shared = new ImageLoader();
        }
        return shared;
    }

    /**
     * One loader for each name.
     */
    public static synchronized ImageLoader getNamedInstance(Context context, String name) {
        ImageLoader loader = named.get(name);
        if (loader == null) {
            loader = new ImageLoader();
            named.put(name, loader);
        }
        return loader;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public void setLoadingBitmap(Bitmap loadingBitmap) {
        this.loadingBitmap = loadingBitmap;
    }

    /**
     * The display width, which the lists use as a cover's side.
     */
    public int getImageSize() {
        return displayWidth;
    }

    /**
     * Shows the cached picture, or the loading picture while the URL is fetched; the fetched
     * picture is set only if the view's tag, where one is set, still names that URL.
     */
    public void displayImage(final ImageView view, final String url) {
        Bitmap bitmap;
        synchronized (cache) {
            bitmap = cache.get(url);
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }
        if (loadingBitmap != null && !loadingBitmap.isRecycled()) {
            view.setImageBitmap(loadingBitmap);
        }
        if (url == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap fetched = fetch(url);
                if (fetched == null) {
                    return;
                }
                synchronized (cache) {
                    cache.put(url, fetched);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getTag() == null || url.equals(view.getTag())) {
                            view.setImageBitmap(fetched);
                        }
                    }
                });
            }
        }).start();
    }

    private Bitmap fetch(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            in.close();
            conn.disconnect();
            byte[] data = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            while ((maxWidth > 0 && options.outWidth / options.inSampleSize > maxWidth)
                    || (maxHeight > 0 && options.outHeight / options.inSampleSize > maxHeight)) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Drops the URL's picture from the cache.
     */
    public void recycleImage(String url) {
        synchronized (cache) {
            cache.remove(url);
        }
    }

    public void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }
}
