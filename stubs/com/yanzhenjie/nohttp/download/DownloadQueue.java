package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for NoHttp's DownloadQueue (com.yanzhenjie.nohttp, served by no registry): downloads
 * run on a pool of queue threads and report to their listener on the main thread.
 */
public class DownloadQueue {

    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-DownloadQueue");
            thread.setDaemon(true);
            return thread;
        });
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(() -> {
            request.started = true;
            try {
                download(what, request, listener);
            } catch (Exception e) {
                if (!request.canceled) {
                    handler.post(() -> listener.onDownloadError(what, e));
                }
            }
            if (request.canceled) {
                handler.post(() -> listener.onCancel(what));
            }
            request.finished = true;
        });
    }

    private void download(final int what, DownloadRequest request, final DownloadListener listener)
            throws IOException {
        if (request.canceled) {
            return;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        request.connection = conn;
        conn.setConnectTimeout(request.connectTimeout);
        conn.setReadTimeout(request.readTimeout);
        int code = conn.getResponseCode();
        if (code >= 400) {
            throw new IOException("Download failed, response code: " + code);
        }
        final Headers headers = new Headers(code, conn.getHeaderFields());
        final long allCount = conn.getContentLengthLong();
        // onStart always reports isResume false and rangeSize 0 in this stub, unlike NoHttp, which
        // can resume a ranged download into an existing file.
        handler.post(() -> listener.onStart(what, false, 0, headers, allCount));

        File folder = new File(request.fileFolder);
        folder.mkdirs();
        final File file = new File(folder, request.filename);
        long startTime = System.currentTimeMillis();
        long count = 0;
        int lastProgress = -1;
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while (!request.canceled && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                count += n;
                final int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    final long speed = count * 1000 / Math.max(1, System.currentTimeMillis() - startTime);
                    handler.post(() -> listener.onProgress(what, progress, allCount, speed));
                }
            }
        }
        conn.disconnect();
        if (!request.canceled) {
            handler.post(() -> listener.onFinish(what, file.getAbsolutePath()));
        }
    }
}
