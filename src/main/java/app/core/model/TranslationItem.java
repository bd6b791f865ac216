/*
 * Holds one unchangeable text together with its language code, the unit stored in each half of a
 * Translation row.
 */
package app.core.model;

/** A text and the code of its language. */
public class TranslationItem {

    private final String text;
    private final String languageCode;

    public TranslationItem(String text, String languageCode) {
        this.text = text;
        this.languageCode = languageCode;
    }

    public String getText() {
        return text;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
