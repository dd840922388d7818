/*
 * Sends a form-encoded POST with HttpURLConnection and returns the response body as UTF-8 text. It
 * blocks the calling thread until the body is read.
 */
package com.ac.remote.control.air.conditioner.temperature.extra;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Webservice {

    /** Posts the fields as a form (null values are left out) and returns the answer's body. */
    public static String Send_data(HashMap<String, String> params, String url) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped, while empty strings are still sent, as "key=".
            if (entry.getValue() == null) {
                continue;
            }
            // The separator goes only between pairs, so {a=1, b=x y} becomes a=1&b=x+y. Pair order
            // follows the map's iteration order.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read timeouts are 15 seconds each. Hitting either throws an IOException that
        // reaches the caller.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // getInputStream throws for status codes of 400 and above, so those reach the caller as an
        // IOException and their body is not read.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return body.toString("UTF-8");
        } finally {
            // Disconnects whether the read succeeds or fails.
            connection.disconnect();
        }
    }
}
