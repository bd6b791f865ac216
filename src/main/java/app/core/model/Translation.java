/*
 * Pairs a source item with its translated item, both fixed at construction; the database and the
 * history screen read them through the two getters.
 */
package app.core.model;

/** A text (item1) and its translation (item2). */
public class Translation {

    private final TranslationItem item1;
    private final TranslationItem item2;

    public Translation(TranslationItem item1, TranslationItem item2) {
        this.item1 = item1;
        this.item2 = item2;
    }

    public TranslationItem getItem1() {
        return item1;
    }

    public TranslationItem getItem2() {
        return item2;
    }
}
