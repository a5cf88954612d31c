/*
 * Holds the networking shared by the whole process. onCreate records the instance and starts
 * Firebase. The Volley queue and the image loader are built on first request and then reused.
 * Every request goes through one HurlStack whose rewriter sends calls for the listed web hosts to
 * the base read from the launcher.hosts property; all other URLs pass through unchanged. The image
 * loader uses that same queue and keeps decoded bitmaps in a small in-memory cache.
 */
package com.dalrevia.galaxy.theme;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;

import java.util.Arrays;
import java.util.List;

/**
 * The application: it holds the one Volley request queue and image loader.
 */
public class FileExplorerApp extends Application {
    /** The web hosts the app calls; the system property launcher.hosts (a base URL) points them elsewhere. */
    static final List<String> WEB_HOSTS = Arrays.asList("api.openweathermap.org", "wallpaper-host.example");
    /**
     * Set in onCreate, so getInstance returns null until the Application has been created.
     */
    private static FileExplorerApp instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    public static synchronized FileExplorerApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Firebase starts with the process, so screens opened before MainActivity read its defaults too.
        FirebaseApp.initializeApp(this);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Read once, when the queue is built; setting the property later does not affect this
            // queue.
            final String base = System.getProperty("launcher.hosts");
            requestQueue = Volley.newRequestQueue(this, new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    Uri uri = Uri.parse(url);
                    // With no base set, or for a host not in WEB_HOSTS, the URL is returned
                    // untouched.
                    if (base == null || !WEB_HOSTS.contains(uri.getHost())) return url;
                    // Example: a call to a listed host with path /data/weather and query q=x
                    // becomes base + "/data/weather?q=x". The original scheme, host, port and
                    // fragment are dropped, so base must carry its own scheme and host.
                    return base + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
                }
            }));
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                // LruCache counts entries, not bytes, because sizeOf is not overridden: at most 20
                // bitmaps stay, and the least recently used is evicted first.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
