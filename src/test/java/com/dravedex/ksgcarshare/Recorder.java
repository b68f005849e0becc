package com.dravedex.ksgcarshare;

import com.dravedex.ksgcarshare.http.ServerAddress;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * A server that keeps the last JSON body sent to each path and answers with the reply set for it
 * (rc "0" when none is), for tests that look at exactly what the app sends. The app's setting
 * points at it while it runs.
 */
public final class Recorder {
    public static final String MEMBER = "{\"rc\":\"0\",\"memberdata\":{\"membernum\":\"A123456789\",\"status\":\"C5\"}}";
    private final HttpServer http;
    private final Map<String, String> replies = new HashMap<>();
    private final Map<String, String> bodies = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    /** How long each reply waits after its request is counted, in ms. */
    public volatile long delay;

    public Recorder() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                String reply;
                synchronized (Recorder.this) {
                    bodies.put(path, body.hasNext() ? body.next() : "");
                    counts.put(path, count(path) + 1);
                    reply = replies.containsKey(path) ? replies.get(path) : "{\"rc\":\"0\"}";
                }
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                byte[] bytes = reply.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
        http.start();
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        reply("/restful/api/memberDataReq", MEMBER);
    }

    public synchronized void reply(String path, String json) {
        replies.put(path, json);
    }

    /** The last JSON body sent to the path, or null. */
    public synchronized JsonObject last(String path) {
        return bodies.containsKey(path) ? new JsonParser().parse(bodies.get(path)).getAsJsonObject() : null;
    }

    /** How many requests reached the path. */
    public synchronized int count(String path) {
        return counts.containsKey(path) ? counts.get(path) : 0;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty(ServerAddress.PROPERTY);
    }
}
