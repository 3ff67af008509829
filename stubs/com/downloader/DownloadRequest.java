/*
 * Runs each download on a new thread, fails on any status that is not 2xx, and posts progress,
 * completion or the error to the main looper.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for PRDownloader's request and its builder in one class (see PRDownloader): start()
 * downloads in the background and calls the listeners on the main thread. A download that fails
 * leaves no file.
 */
public class DownloadRequest {

    private final String url;
    private final File file;
    private OnProgressListener progressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    /**
     * start returns nothing here, whereas PRDownloader's start returns an int download id.
     */
    public void start(final OnDownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLength();
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (progressListener != null) {
                            final Progress progress = new Progress(done, total);
                            main.post(() -> progressListener.onProgress(progress));
                        }
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (IOException e) {
                file.delete();
                main.post(() -> listener.onError(new Error()));
            }
        }).start();
    }
}
