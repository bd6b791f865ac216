// Stand-in for the translation and speech service, which can't be had here. A real translator
// would outgrow all its callers, so this one translates word by word through a small glossary.
// Start: java stubs/server/service/TranslationService.java PORT
package service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST /translate?from=az&to=en with the text as the body answers the text translated, word by
 * word, unknown words, spaces and punctuation kept. POST /speech?lang=en answers the text spoken
 * by espeak-ng, as WAV.
 */
public class TranslationService {

    private static final String[] GLOSSARY = {
            "salam", "hello", "dünya", "world", "mən", "I", "sən", "you", "biz", "we", "və", "and",
            "bu", "this", "gün", "day", "gözəl", "beautiful", "kitab", "book", "su", "water",
            "ev", "house", "dost", "friend", "sevirəm", "love", "bəli", "yes", "xeyr", "no",
            "sağ", "right", "ol", "be", "necəsən", "how are you", "yaxşı", "good", "səhər", "morning",
            "gecə", "night", "çörək", "bread", "alma", "apple", "dil", "language", "şəhər", "city",
            "ana", "mother", "ata", "father", "böyük", "big", "kiçik", "small", "yeni", "new"};

    private static final Map<String, String> AZ_EN = new HashMap<>();
    private static final Map<String, String> EN_AZ = new HashMap<>();
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    static {
        for (int i = 0; i < GLOSSARY.length; i += 2) {
            AZ_EN.put(GLOSSARY[i], GLOSSARY[i + 1]);
            EN_AZ.put(GLOSSARY[i + 1].toLowerCase(Locale.ROOT), GLOSSARY[i]);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Translation stand-in on port " + args[0]);
    }

    /** Starts the server on 127.0.0.1 at port (0 picks a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/translate", exchange -> answer(exchange, "text/plain; charset=utf-8",
                translate(body(exchange), query(exchange, "from"), query(exchange, "to"))
                        .getBytes(StandardCharsets.UTF_8)));
        server.createContext("/speech", exchange -> answer(exchange, "audio/wav",
                speak(body(exchange), query(exchange, "lang"))));
        server.start();
        return server;
    }

    /** Each known word in the glossary's other language, a capital kept; the rest as it is. */
    public static String translate(String text, String from, String to) {
        Map<String, String> glossary = "az".equals(from) && "en".equals(to) ? AZ_EN
                : "en".equals(from) && "az".equals(to) ? EN_AZ : new HashMap<>();
        Matcher words = WORD.matcher(text);
        StringBuilder result = new StringBuilder();
        while (words.find()) {
            String word = words.group();
            String translated = glossary.getOrDefault(word.toLowerCase(Locale.ROOT), word);
            if (Character.isUpperCase(word.charAt(0))) {
                translated = Character.toUpperCase(translated.charAt(0)) + translated.substring(1);
            }
            words.appendReplacement(result, Matcher.quoteReplacement(translated));
        }
        words.appendTail(result);
        return result.toString();
    }

    private static byte[] speak(String text, String lang) throws IOException {
        Process espeak = new ProcessBuilder("espeak-ng", "-v", lang, "--stdout", "--stdin").start();
        try (OutputStream in = espeak.getOutputStream()) {
            in.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return espeak.getInputStream().readAllBytes();
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String query(HttpExchange exchange, String name) {
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts[0].equals(name) && parts.length == 2) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
