/*
 * Checks each cut rule of TextSplitter.split on a short text.
 */
package app.core.utils.api;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class TextSplitterTest {

    @Test
    public void cutsAfterASentenceEndElseAfterASpaceElseAtMax() {
        // 14 characters with max 14 is not longer than max, so there is one piece.
        assertEquals(List.of("One two. Three"), TextSplitter.split("One two. Three", 14));
        // The first window ends mid-word; the scan passes a space and then finds the full stop,
        // cutting at 8.
        assertEquals(Arrays.asList("One two.", " Three four ", "five"), TextSplitter.split("One two. Three four five", 12));
        // With no sentence end, each cut falls after the last space, giving pieces of 5.
        assertEquals(Arrays.asList("aaaa ", "bbbb ", "ccc"), TextSplitter.split("aaaa bbbb ccc", 7));
        // With neither, the text is cut every 4 characters.
        assertEquals(Arrays.asList("abcd", "efgh", "ij"), TextSplitter.split("abcdefghij", 4));
    }
}
