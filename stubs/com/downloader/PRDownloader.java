package com.downloader;

/**
 * Stand-in for the PRDownloader library, which no registry here serves: download(url, dir, name)
 * gives a request that fetches url over HTTP into the file name in the folder dir.
 */
public class PRDownloader {

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }
}
