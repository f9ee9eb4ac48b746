/*
 * Starts working as soon as it is built and runs requests in the order added, on a plain thread
 * pool. NoHttp's queue must be started first and orders requests by priority.
 */
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for NoHttp's RequestQueue (com.yanzhenjie.nohttp, served by no registry): requests run
 * on a pool of queue threads, and their listener is called on the main thread.
 */
public class RequestQueue {

    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Request<?>> requests = new ArrayList<>();

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-RequestQueue");
            thread.setDaemon(true);
            return thread;
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        synchronized (requests) {
            requests.add(request);
        }
        executor.execute(() -> {
            if (!request.canceled) {
                handler.post(() -> {
                    if (!request.canceled) {
                        listener.a(what);
                    }
                });
                final Response<T> response = request.perform();
                handler.post(() -> {
                    if (!request.canceled) {
                        if (response.e() == null) {
                            listener.a(what, response);
                        } else {
                            listener.b(what, response);
                        }
                        listener.b(what);
                    }
                });
            }
            synchronized (requests) {
                requests.remove(request);
            }
        });
    }

    /** Cancels every queued or running request carrying this sign. */
    public void cancelBySign(Object sign) {
        synchronized (requests) {
            for (Request<?> request : requests) {
                if (request.sign == sign) {
                    request.j();
                }
            }
        }
    }

    /** cancelAll */
    public void c() {
        synchronized (requests) {
            for (Request<?> request : requests) {
                request.j();
            }
        }
    }
}
