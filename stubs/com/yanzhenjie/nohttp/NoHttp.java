package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * Stand-in for NoHttp's NoHttp (com.yanzhenjie.nohttp, served by no registry): only the
 * factories the app calls.
 */
public class NoHttp {

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static DownloadQueue newDownloadQueue(int threadPoolSize) {
        return new DownloadQueue(threadPoolSize);
    }

    /**
     * isRange and isDeleteOld are accepted as the caller passes them; the file is always downloaded
     * anew, overwriting an old one.
     */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String filename,
            boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, filename);
    }
}
