/*
 * Unchangeable name and code for one translator; the code forms the tail of its store id in
 * LanguageAdapter.
 */
package app.languages.model;

/** A translator of another language pair: its display name and its code, as "azen". */
public class LanguagePair {

    private final String name;
    private final String code;

    public LanguagePair(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
