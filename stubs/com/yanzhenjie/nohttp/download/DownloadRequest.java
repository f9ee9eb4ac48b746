package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.m;

import java.net.HttpURLConnection;

/**
 * Stand-in for NoHttp's DownloadRequest: a file to fetch with HttpURLConnection into
 * fileFolder/filename.
 */
public class DownloadRequest {

    final String url;
    final String fileFolder;
    final String filename;
    /**
     * Timeouts come from m at construction; unlike NoHttp's request, this stub offers no setters
     * for them.
     */
    final int connectTimeout = m.connectTimeout;
    final int readTimeout = m.readTimeout;

    volatile boolean started;
    volatile boolean finished;
    volatile boolean canceled;
    volatile HttpURLConnection connection;

    public DownloadRequest(String url, String fileFolder, String filename) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.filename = filename;
    }

    /** isStarted */
    public boolean u() {
        return started;
    }

    /** isFinished: true once the download ended, whether done, failed or cancelled. */
    public boolean x() {
        return finished;
    }

    /** cancel */
    public void j() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
