package com.downloader;

/**
 * Stand-in for PRDownloader's progress (see PRDownloader): bytes written so far, of the total the
 * server gave (-1 when it gave none).
 */
public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
