/*
 * Makes one POST to the SDK server on a new thread and hands the result back on the main thread.
 * The request type byte goes before the PacketWriter bytes, and the reply's first byte must equal
 * replyType. Any failure becomes a null reply carrying the exception's message, including a
 * missing server property or a status other than 200.
 */
package com.branovex.superstar.UC.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request to the SDK server (Java system property sdk.server.url): the body is the request
 * type in one byte, then the written bytes; the reply starts with its type in one byte.
 */
public class ComReq {

    public void request(Context context, final PacketWriter w, final int requestType, final int replyType,
                        final IHttpListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The network work runs off the calling thread because Android refuses network calls on
        // the main thread, so request returns before any reply arrives.
        new Thread(new Runnable() {
            public void run() {
                PacketReader reply = null;
                String message = null;
                try {
                    String server = System.getProperty("sdk.server.url");
                    if (server == null) {
                        throw new IllegalStateException("no SDK server: sdk.server.url is not set");
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    // OutputStream.write(int) keeps only the low eight bits, so 0x45 is sent as
                    // one byte.
                    out.write(requestType);
                    out.write(w.toByteArray());
                    out.close();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IllegalStateException("SDK server answered " + connection.getResponseCode());
                    }
                    InputStream in = connection.getInputStream();
                    reply = new PacketReader(in.readAllBytes());
                    in.close();
                    int type = reply.readU8();
                    if (type != replyType) {
                        throw new IllegalStateException("SDK server answered type " + type);
                    }
                } catch (Exception e) {
                    // Clearing reply means a reader whose type did not match is never passed on,
                    // and ok becomes false.
                    reply = null;
                    message = e.getMessage();
                }
                final PacketReader result = reply;
                final String error = message;
                // Posting to the main looper lets listeners touch the UI; message may be null when
                // the exception has none.
                mainHandler.post(new Runnable() {
                    public void run() {
                        listener.response(result != null, result, error);
                    }
                });
            }
        }).start();
    }
}
