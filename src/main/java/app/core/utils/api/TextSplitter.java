/*
 * Splits a text for the service by repeatedly cutting a piece of at most max characters from the
 * front, while lastCut picks where each cut falls by scanning that window backwards.
 */
package app.core.utils.api;

import java.util.ArrayList;
import java.util.List;

/** Cuts a text into pieces that the translation service takes one at a time. */
public class TextSplitter {

    private static final String SENTENCE_ENDS = ".!?\n";

    /**
     * Pieces of at most max characters, each cut after the last sentence end it holds, else after
     * its last space, else at max. Joined with nothing they give back the text.
     */
    public static List<String> split(String text, int max) {
        List<String> pieces = new ArrayList<>();
        int start = 0;
        // A rest of exactly max characters is not cut, and an empty text gives one empty piece.
        while (text.length() - start > max) {
            int cut = lastCut(text, start, start + max);
            pieces.add(text.substring(start, cut));
            start = cut;
        }
        pieces.add(text.substring(start));
        return pieces;
    }

    /** The end of the piece that starts at start and may end at end at the latest. */
    private static int lastCut(String text, int start, int end) {
        int space = -1;
        // Scanning down from end, the first sentence end met wins even over a later space; the
        // space's position is only remembered.
        for (int i = end; i > start; i--) {
            char c = text.charAt(i - 1);
            if (SENTENCE_ENDS.indexOf(c) >= 0) {
                return i;
            }
            if (c == ' ' && space < 0) {
                space = i;
            }
        }
        // A found space is always above start, so a value above 0 means one was found. With
        // neither a space nor a sentence end, the cut falls at end, mid-word.
        return space > 0 ? space : end;
    }
}
