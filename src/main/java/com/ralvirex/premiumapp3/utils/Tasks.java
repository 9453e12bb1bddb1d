/*
 * Sends one feed request as a JSON POST on a background AsyncTask and hands back the parsed reply.
 * A Builder takes the feed type, then URL, parameters and body; execute starts the task, which
 * posts the body, parses the answer into the feed type and attaches the parameters. The task's
 * value is always a Result, so callers wait with get() and check which field is set.
 */
package com.ralvirex.premiumapp3.utils;

import android.os.AsyncTask;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralvirex.premiumapp3.feed.BaseClass;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Tasks {

    /**
     * The parsed feed, or the error that stopped the call.
     */
    public static class Result<T> {
        /**
         * Exactly one of data and error is non-null: post never returns null because it
         * dereferences the parsed feed, and every thrown exception goes to error.
         */
        public final T data;
        public final Exception error;

        Result(T data, Exception error) {
            this.data = data;
            this.error = error;
        }
    }

    public static class Builder<T extends BaseClass> {

        /**
         * Gson is thread-safe, so one instance serves every task.
         */
        private static final Gson GSON = new Gson();

        private final Class<T> type;
        private String url;
        /**
         * Both Bundles start empty, so a call without setBody posts {} and the feed gets an empty
         * parameters Bundle unless one is set.
         */
        private Bundle parameters = new Bundle();
        private Bundle body = new Bundle();

        public Builder(Class<T> type) {
            this.type = type;
        }

        public Builder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> setParameters(Bundle parameters) {
            this.parameters = parameters;
            return this;
        }

        public Builder<T> setBody(Bundle body) {
            this.body = body;
            return this;
        }

        public AsyncTask<Void, Void, Result<T>> execute() {
            return new AsyncTask<Void, Void, Result<T>>() {
                @Override
                protected Result<T> doInBackground(Void... voids) {
                    try {
                        // An HTTP error status, an unreachable host or an unparseable reply all
                        // end up in Result.error instead of escaping the background thread.
                        return new Result<>(post(), null);
                    } catch (Exception e) {
                        return new Result<>(null, e);
                    }
                }
            }.execute();
        }

        // POSTs the body as one JSON object, each value keeping its type, and parses the answer.
        private T post() throws Exception {
            JsonObject json = new JsonObject();
            // Each value keeps its JSON type, so a Boolean true is posted as true, not "true".
            for (String key : body.keySet())
                json.add(key, GSON.toJsonTree(body.get(key)));

            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(json.toString().getBytes(StandardCharsets.UTF_8));
                }
                // getInputStream throws on an HTTP error status
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    T feed = GSON.fromJson(in, type);
                    // Gson skips this transient field, so the caller's Bundle is attached here
                    // after parsing.
                    feed.parameters = parameters;
                    return feed;
                }
            } finally {
                connection.disconnect();
            }
        }
    }
}
