/*
 * Fetches a URL's whole answer as UTF-8 text on a new thread for each call and hands it, with its
 * byte count, to an IHxDown on the main thread, where the callback may touch views. The post comes
 * after the catch, so it happens even when the request throws, and then carries null and 0.
 */
package com.lorriria.android;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HxDownManager {
    private static final HxDownManager instance = new HxDownManager();

    public static HxDownManager getInstance() {
        return instance;
    }

    /**
     * Fetches the url with a GET off the main thread and hands the answer to down on the main thread.
     */
    public void GetJson(final String url, final IHxDown down) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                long length = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // getInputStream throws for an error status such as 404, so such an answer
                    // ends in the catch with a null body.
                    try (InputStream in = conn.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        // Counts bytes, not characters: three characters of three UTF-8 bytes each
                        // give 9.
                        length = out.size();
                        body = out.toString(StandardCharsets.UTF_8.name());
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These copies are needed because the anonymous Runnable may only capture
                // effectively final locals, and body and length are reassigned above.
                final String msg = body;
                final long size = length;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        down.Result(msg, size);
                    }
                });
            }
        }).start();
    }
}
