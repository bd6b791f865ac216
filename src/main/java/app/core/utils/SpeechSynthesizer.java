/*
 * Posts the text to the service's speech path with the language as a query parameter and returns
 * the answer body as audio bytes. Any IOException, including the one TranslationClient throws for
 * a non-200 answer, becomes null.
 */
package app.core.utils;

import java.io.IOException;

import app.core.utils.api.TranslationClient;

/** Asks the translation service for speech, at the same address as TranslationClient. */
public class SpeechSynthesizer {

    /** The audio of text spoken in lang, or null when the service can't answer. */
    public static byte[] synthesize(String lang, String text) {
        try {
            return TranslationClient.post("/speech?lang=" + lang, text);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
