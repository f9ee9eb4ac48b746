/*
 * Makes one HTTP call on the calling thread through perform(), whose result goes into a Response.
 * The request's timeouts are copied from m when it is built. perform() sends every header whose
 * value is not null, then writes the form or multipart body. For a code of 400 or more it reads
 * the error stream, otherwise the input stream, and passes the bytes to the subclass's
 * parseResponse. Any exception gives a Response with code 0, a null result and the error picked by
 * toError. j() sets canceled and disconnects a connection already open.
 */
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.BitmapBinary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.m;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for NoHttp's Request (com.yanzhenjie.nohttp, served by no registry): one HTTP call
 * made with HttpURLConnection. Params go in the query string for GET, DELETE, HEAD, OPTIONS and
 * TRACE, otherwise in a url-encoded form body, or a multipart/form-data body once a BitmapBinary
 * is added.
 */
public abstract class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int connectTimeout = m.connectTimeout;
    private int readTimeout = m.readTimeout;

    Object sign;
    volatile boolean canceled;
    private volatile HttpURLConnection connection;

    public Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.method = requestMethod;
    }

    /** Adds a String param. */
    public void c(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, boolean value) {
        params.put(key, String.valueOf(value));
    }

    public void add(String key, BitmapBinary binary) {
        params.put(key, binary);
    }

    /** Sets a header; a null value is not sent. */
    public void a(String key, String value) {
        headers.put(key, value);
    }

    /** setCancelSign: RequestQueue.cancelBySign cancels every request with this sign. */
    public void a(Object sign) {
        this.sign = sign;
    }

    /** setConnectTimeout, in ms. */
    public void a(int timeout) {
        connectTimeout = timeout;
    }

    /** setReadTimeout, in ms. */
    public void b(int timeout) {
        readTimeout = timeout;
    }

    /** cancel: the request is dropped or its connection closed, and its listener hears no more. */
    public void j() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    abstract T parseResponse(Headers headers, byte[] body);

    /** Runs the call on the calling thread. */
    Response<T> perform() {
        try {
            boolean hasBody = method == RequestMethod.POST || method == RequestMethod.PUT
                    || method == RequestMethod.PATCH;
            String target = url;
            if (!hasBody && !params.isEmpty()) {
                target += (url.contains("?") ? "&" : "?") + encodeForm();
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
            connection = conn;
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod(method.name());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (hasBody) {
                conn.setDoOutput(true);
                writeBody(conn);
            }
            int code = conn.getResponseCode();
            Headers responseHeaders = new Headers(code, conn.getHeaderFields());
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = readAll(in);
            conn.disconnect();
            return new Response<>(responseHeaders, parseResponse(responseHeaders, body), null);
        } catch (Exception e) {
            return new Response<>(new Headers(0, null), null, toError(e));
        }
    }

    private String encodeForm() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            if (param.getValue() instanceof String) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) param.getValue(), "UTF-8"));
            }
        }
        return form.toString();
    }

    private void writeBody(HttpURLConnection conn) throws IOException {
        if (!hasBinary()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(encodeForm().getBytes(StandardCharsets.UTF_8));
            out.close();
            return;
        }
        String boundary = "----NoHttpBoundary" + System.currentTimeMillis();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            StringBuilder part = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(param.getKey()).append('"');
            if (param.getValue() instanceof BitmapBinary) {
                BitmapBinary binary = (BitmapBinary) param.getValue();
                part.append("; filename=\"").append(binary.getFileName()).append("\"\r\n")
                        .append("Content-Type: image/jpeg\r\n\r\n");
                out.write(part.toString().getBytes(StandardCharsets.UTF_8));
                binary.writeTo(out);
            } else {
                part.append("\r\n\r\n").append(param.getValue());
                out.write(part.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    private boolean hasBinary() {
        for (Object value : params.values()) {
            if (value instanceof BitmapBinary) {
                return true;
            }
        }
        return false;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
        }
        return bytes.toByteArray();
    }

    /** Maps a connection failure to the error the listener checks. */
    private static Exception toError(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e);
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e);
        } else if (e instanceof MalformedURLException) {
            return new URLError(e);
        } else if (e instanceof ProtocolException) {
            return e;
        } else if (e instanceof IOException) {
            return new NetworkError(e);
        }
        return e;
    }
}
