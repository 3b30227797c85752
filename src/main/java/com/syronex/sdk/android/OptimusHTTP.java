/*
 * makeRequest packs the URL, POST and the params into an HttpReqPkg and starts a new thread for
 * each call. That thread runs send, which writes the form-encoded body, reads the whole response
 * and then calls one of the listener's two methods. The listener therefore always runs on that
 * worker thread, not the caller's. Nothing limits how many requests run at once or orders their
 * replies.
 */
package com.syronex.sdk.android;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * The SDK's HTTP client. A request is sent off the main thread and its outcome goes to the
 * listener on that worker thread.
 */
public class OptimusHTTP {

    public interface ResponseListener {
        void onSuccess(String response);

        void onFailure(String response);
    }

    /** Posts params as a form body to url. */
    public void makeRequest(Context context, String url, HashMap<String, String> params, final ResponseListener listener) {
        final HttpReqPkg pkg = new HttpReqPkg();
        pkg.setUri(url);
        pkg.setMethod("POST");
        pkg.setParams(params);
        new Thread(new Runnable() {
            public void run() {
                send(pkg, listener);
            }
        }).start();
    }

    static void send(HttpReqPkg pkg, ResponseListener listener) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(pkg.getUri()).openConnection();
            connection.setRequestMethod(pkg.getMethod());
            // Needed before getOutputStream; the body is written even when the param map is empty.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            // Encoded as key=value pairs joined by &, for example q=a+b%26c, as SdkTest checks.
            out.write(pkg.getEncodedParams().getBytes("UTF-8"));
            out.close();
            // The request completes here. A refused connection throws an IOException here or at
            // getOutputStream, and the catch turns it into onFailure.
            int code = connection.getResponseCode();
            // HttpURLConnection's getInputStream throws for codes of 400 and up, so the error
            // stream is read instead. It can be null when the server sent no body, hence the check
            // below.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            // Only 2xx counts as success. Any other code, for example 404, gives onFailure with a
            // text like 404 Not Found, and the body read above is dropped.
            if (code / 100 == 2) {
                listener.onSuccess(body.toString("UTF-8"));
            } else {
                listener.onFailure(code + " " + connection.getResponseMessage());
            }
        } catch (IOException e) {
            // toString keeps the exception's class name, for example java.net.ConnectException,
            // which SdkTest looks for.
            listener.onFailure(e.toString());
        } finally {
            if (connection != null) {
                // Runs on every path, including when a listener method throws.
                connection.disconnect();
            }
        }
    }
}
