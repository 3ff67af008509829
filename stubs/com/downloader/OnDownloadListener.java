package com.downloader;

/**
 * Stand-in for PRDownloader's listener (see PRDownloader): told once, on the main thread, how a
 * download ended.
 */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
