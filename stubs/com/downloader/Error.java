package com.downloader;

/**
 * Stand-in for PRDownloader's error (see PRDownloader): handed to onError when a download fails.
 */
public class Error {
}
