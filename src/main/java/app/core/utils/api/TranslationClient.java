/*
 * Sends plain UTF-8 text by POST to a path under the service address and returns the raw answer.
 * translate decodes that answer as UTF-8 text, while SpeechSynthesizer uses post directly for
 * audio. The address is read from a system property on every call, with a local default, so
 * setting the property redirects the next request.
 */
package app.core.utils.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Asks the translation service over HTTP. The service's address is the system property
 * {@value #SERVICE_PROPERTY}, read also by SpeechSynthesizer.
 */
public class TranslationClient {

    public static final String SERVICE_PROPERTY = "translator.service";
    private static final String DEFAULT_SERVICE = "http://localhost:8089";

    public static String serviceAddress() {
        return System.getProperty(SERVICE_PROPERTY, DEFAULT_SERVICE);
    }

    /** The text translated from one language code to another. */
    public static String translate(String text, String from, String to) throws IOException {
        // The codes go into the query as given, without URL encoding.
        byte[] answer = post("/translate?from=" + from + "&to=" + to, text);
        return new String(answer, StandardCharsets.UTF_8);
    }

    /** Sends text, UTF-8, to a path of the service and returns the body of its answer. */
    public static byte[] post(String path, String text) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(serviceAddress() + path).openConnection();
        try {
            // Ten seconds to connect and thirty to wait for data; running out of either throws an
            // IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            // Enabling output makes HttpURLConnection send a body, which turns the request into a
            // POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 ends in an IOException naming the code, so callers handle
            // it like a network error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("The service answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads in 8 KB blocks until read returns -1 at the end of the body.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toByteArray();
            }
        } finally {
            // disconnect runs whether the request succeeded or threw.
            connection.disconnect();
        }
    }
}
