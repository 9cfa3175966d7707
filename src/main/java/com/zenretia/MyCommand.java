package com.zenretia;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

/**
 * The app's Volley request queue. Callers add their requests, then execute() hands them to the
 * one queue of the process, which delivers the responses on the main looper. The type parameter
 * is only written at the call sites; add takes any request.
 *
 * Every URL the app opens goes through rewriteUrl: when the Java system property
 * "zenretia.server" is set (for example http://127.0.0.1:8080), the scheme, host and port of the
 * URL are swapped for it and the path is kept. Unset, URLs are left unchanged.
 */
public class MyCommand<T> {

    public static final String SERVER_PROPERTY = "zenretia.server";

    private static RequestQueue requestQueue;

    private Context context;
    private ArrayList<Request<?>> requestList = new ArrayList<>();

    public MyCommand(Context context) {
        this.context = context;
    }

    public void add(Request<?> request) {
        requestList.add(request);
    }

    /**
     * Sends every request added since the last call and empties the list, so a reused command
     * does not send them twice.
     */
    public void execute() {
        RequestQueue queue = getRequestQueue(context);
        for (Request<?> request : requestList) {
            System.out.println("MyCommand execute: " + request.getUrl());
            queue.add(request);
        }
        requestList.clear();
    }

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return MyCommand.rewriteUrl(originalUrl);
                }
            }));
        }
        return requestQueue;
    }

    public static String rewriteUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.equals("") || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = hostStart + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        String path = url.substring(pathStart);
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        System.out.println("MyCommand rewriteUrl: " + url + " -> " + server + path);
        return server + path;
    }
}
