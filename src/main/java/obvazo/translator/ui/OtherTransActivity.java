/*
 * Shows a searchable, alphabetically sorted list of translation language pairs in a vertical
 * RecyclerView. onCreate builds the full list once with populateLanguagePairs, then shows every
 * entry by calling filterLanguages with an empty query. When the options menu is created, the
 * search action's SearchView is wired so that each text change or submit re-runs filterLanguages,
 * which builds a new LanguageAdapter over the matching subset. Filtering reads the master list in
 * languagePairs but never changes it, so clearing the search brings the full list back. The
 * toolbar's Up button closes the screen.
 */
package obvazo.translator.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.languages.adapter.LanguageAdapter;
import app.languages.model.LanguagePair;

import obvazo.azen.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * State is set up in two phases: languagePairs and recyclerView in onCreate, then searchView and
 * searchMenuItem in onCreateOptionsMenu. Search code can therefore only run once the menu exists.
 */
public class OtherTransActivity extends AppCompatActivity {

    /**
     * Complete catalogue of pairs, sorted by display name, and null until populateLanguagePairs
     * runs. Filtering copies matches into separate lists, so this list keeps every entry whatever
     * has been typed.
     */
    private ArrayList<LanguagePair> languagePairs;
    /**
     * Bound in onCreate before the first filterLanguages call, which replaces its adapter on every
     * query.
     */
    private RecyclerView recyclerView;
    /**
     * Taken from the search menu item's action view; the submit handler uses it to clear focus.
     */
    private SearchView searchView;
    /**
     * Set in onCreateOptionsMenu, and must be set before setupSearchView reads its action view.
     */
    private MenuItem searchMenuItem;

    /**
     * Builds the catalogue from hard-coded entries, each a display name of the form "Source -
     * Target" plus a four-letter code. Entries are grouped by source language and added in code
     * order, then the whole list is sorted by name with String.compareTo, so the order of the add
     * calls does not change what the user sees. Every name begins with a capital letter, so the
     * case-sensitive compareTo gives alphabetical order here. For example, "Arabic - Dutch" sorts
     * ahead of "Arabic - English", and "Welsh - English" (code "cyen", added right after Czech)
     * ends up between Vietnamese and Yiddish.
     */
    private void populateLanguagePairs() {
        // Assigns a fresh list, so calling this again replaces the old one rather than appending
        // duplicates. filterLanguages iterates this field and would throw a NullPointerException
        // if it ran before this assignment.
        languagePairs = new ArrayList<>();

        // Afrikaans
        languagePairs.add(new LanguagePair("Afrikaans - English", "afen"));

        // Arabic
        languagePairs.add(new LanguagePair("Arabic - German", "arde"));
        // Each code joins the source's two letters to the target's, in the same order as the name:
        // "Arabic - English" gives "ar" + "en" = "aren". In this group "arde" comes before "aren"
        // because entries follow code order, not name order.
        languagePairs.add(new LanguagePair("Arabic - English", "aren"));
        languagePairs.add(new LanguagePair("Arabic - Spanish", "ares"));
        languagePairs.add(new LanguagePair("Arabic - Persian", "arfa"));
        languagePairs.add(new LanguagePair("Arabic - French", "arfr"));
        languagePairs.add(new LanguagePair("Arabic - Hindi", "arhi"));
        languagePairs.add(new LanguagePair("Arabic - Indonesian", "arid"));
        languagePairs.add(new LanguagePair("Arabic - Italian", "arit"));
        languagePairs.add(new LanguagePair("Arabic - Hebrew", "ariw"));
        languagePairs.add(new LanguagePair("Arabic - Japanese", "arja"));
        languagePairs.add(new LanguagePair("Arabic - Korean", "arko"));
        languagePairs.add(new LanguagePair("Arabic - Dutch", "arnl"));
        languagePairs.add(new LanguagePair("Arabic - Norwegian", "arno"));
        languagePairs.add(new LanguagePair("Arabic - Russian", "arru"));
        languagePairs.add(new LanguagePair("Arabic - Swedish", "arsv"));
        languagePairs.add(new LanguagePair("Arabic - Thai", "arth"));
        languagePairs.add(new LanguagePair("Arabic - Turkish", "artr"));

        // Azerbaijani
        languagePairs.add(new LanguagePair("Azerbaijani - English", "azen"));
        languagePairs.add(new LanguagePair("Azerbaijani - Russian", "azru"));

        // Bulgarian
        languagePairs.add(new LanguagePair("Bulgarian - German", "bgde"));
        languagePairs.add(new LanguagePair("Bulgarian - English", "bgen"));
        languagePairs.add(new LanguagePair("Bulgarian - Spanish", "bges"));
        languagePairs.add(new LanguagePair("Bulgarian - Italian", "bgit"));
        languagePairs.add(new LanguagePair("Bulgarian - Russian", "bgru"));

        // Bengali
        languagePairs.add(new LanguagePair("Bengali - English", "bnen"));

        // Czech
        languagePairs.add(new LanguagePair("Czech - German", "csde"));
        languagePairs.add(new LanguagePair("Czech - English", "csen"));
        languagePairs.add(new LanguagePair("Czech - Spanish", "cses"));
        languagePairs.add(new LanguagePair("Czech - French", "csfr"));
        languagePairs.add(new LanguagePair("Czech - Italian", "csit"));
        languagePairs.add(new LanguagePair("Czech - Japanese", "csja"));
        languagePairs.add(new LanguagePair("Czech - Dutch", "csnl"));
        languagePairs.add(new LanguagePair("Czech - Polish", "cspl"));
        languagePairs.add(new LanguagePair("Czech - Portuguese", "cspt"));
        languagePairs.add(new LanguagePair("Czech - Russian", "csru"));
        languagePairs.add(new LanguagePair("Czech - Ukrainian", "csuk"));

        // Welsh
        languagePairs.add(new LanguagePair("Welsh - English", "cyen"));

        // Danish
        languagePairs.add(new LanguagePair("Danish - German", "dade"));
        languagePairs.add(new LanguagePair("Danish - English", "daen"));
        languagePairs.add(new LanguagePair("Danish - Spanish", "daes"));
        languagePairs.add(new LanguagePair("Danish - French", "dafr"));
        languagePairs.add(new LanguagePair("Danish - Russian", "daru"));
        languagePairs.add(new LanguagePair("Danish - Swedish", "dasv"));

        // German
        languagePairs.add(new LanguagePair("German - Greek", "deel"));
        // German's part is "de" both as a source here and as a target elsewhere, as in "frde" for
        // French - German. "deel" (Greek) is listed just before this entry because "el" < "en".
        languagePairs.add(new LanguagePair("German - English", "deen"));
        languagePairs.add(new LanguagePair("German - Spanish", "dees"));
        languagePairs.add(new LanguagePair("German - Persian", "defa"));
        languagePairs.add(new LanguagePair("German - Hungarian", "dehu"));
        languagePairs.add(new LanguagePair("German - Indonesian", "deid"));
        languagePairs.add(new LanguagePair("German - Italian", "deit"));
        // Hebrew's part is "iw" in every code where it appears, whether as source ("iwen") or as
        // target ("deiw", "ariw").
        languagePairs.add(new LanguagePair("German - Hebrew", "deiw"));
        languagePairs.add(new LanguagePair("German - Japanese", "deja"));
        languagePairs.add(new LanguagePair("German - Mongolian", "demn"));
        languagePairs.add(new LanguagePair("German - Norwegian", "deno"));
        languagePairs.add(new LanguagePair("German - Polish", "depl"));
        languagePairs.add(new LanguagePair("German - Portuguese", "dept"));
        languagePairs.add(new LanguagePair("German - Romanian", "dero"));
        languagePairs.add(new LanguagePair("German - Russian", "deru"));
        languagePairs.add(new LanguagePair("German - Slovak", "desk"));
        languagePairs.add(new LanguagePair("German - Swedish", "desv"));
        languagePairs.add(new LanguagePair("German - Swahili", "desw"));
        languagePairs.add(new LanguagePair("German - Thai", "deth"));
        // Filipino's part is "tl", the same two letters used in its own "tlen" entry.
        languagePairs.add(new LanguagePair("German - Filipino", "detl"));
        languagePairs.add(new LanguagePair("German - Turkish", "detr"));
        languagePairs.add(new LanguagePair("German - Ukrainian", "deuk"));
        languagePairs.add(new LanguagePair("German - Vietnamese", "devi"));

        // Greek
        languagePairs.add(new LanguagePair("Greek - Hebrew", "eliw"));
        languagePairs.add(new LanguagePair("Greek - Portuguese", "elpt"));
        languagePairs.add(new LanguagePair("Greek - Russian", "elru"));
        languagePairs.add(new LanguagePair("Greek - Swedish", "elsv"));

        // Spanish
        languagePairs.add(new LanguagePair("Spanish - Bengali", "esbn"));
        languagePairs.add(new LanguagePair("Spanish - Greek", "esel"));
        // Filtering matches either side of a name, so the query "spanish" lists this group and
        // also targets such as "Arabic - Spanish" and "German - Spanish".
        languagePairs.add(new LanguagePair("Spanish - English", "esen"));
        languagePairs.add(new LanguagePair("Spanish - Persian", "esfa"));
        languagePairs.add(new LanguagePair("Spanish - Hebrew", "esiw"));
        languagePairs.add(new LanguagePair("Spanish - Swedish", "essv"));
        languagePairs.add(new LanguagePair("Spanish - Filipino", "estl"));
        languagePairs.add(new LanguagePair("Spanish - Turkish", "estr"));
        languagePairs.add(new LanguagePair("Spanish - Ukrainian", "esuk"));
        languagePairs.add(new LanguagePair("Spanish - Chinese", "eszh"));

        // Estonian
        languagePairs.add(new LanguagePair("Estonian - English", "eten"));

        // Basque
        languagePairs.add(new LanguagePair("Basque - English", "euen"));

        // Persian
        languagePairs.add(new LanguagePair("Persian - English", "faen"));
        languagePairs.add(new LanguagePair("Persian - Russian", "faru"));

        // Finnish
        languagePairs.add(new LanguagePair("Finnish - German", "fide"));
        languagePairs.add(new LanguagePair("Finnish - English", "fien"));
        languagePairs.add(new LanguagePair("Finnish - Spanish", "fies"));
        languagePairs.add(new LanguagePair("Finnish - French", "fifr"));
        languagePairs.add(new LanguagePair("Finnish - Italian", "fiit"));
        languagePairs.add(new LanguagePair("Finnish - Polish", "fipl"));
        languagePairs.add(new LanguagePair("Finnish - Russian", "firu"));
        languagePairs.add(new LanguagePair("Finnish - Swedish", "fisv"));

        // French
        languagePairs.add(new LanguagePair("French - Bulgarian", "frbg"));
        languagePairs.add(new LanguagePair("French - Bengali", "frbn"));
        languagePairs.add(new LanguagePair("French - German", "frde"));
        languagePairs.add(new LanguagePair("French - Greek", "frel"));
        // French is the largest source group, with 29 entries. After sorting they form one block
        // running from "French - Bengali" ("Be" < "Bu") to "French - Vietnamese".
        languagePairs.add(new LanguagePair("French - English", "fren"));
        languagePairs.add(new LanguagePair("French - Spanish", "fres"));
        languagePairs.add(new LanguagePair("French - Persian", "frfa"));
        languagePairs.add(new LanguagePair("French - Hindi", "frhi"));
        languagePairs.add(new LanguagePair("French - Hungarian", "frhu"));
        languagePairs.add(new LanguagePair("French - Indonesian", "frid"));
        languagePairs.add(new LanguagePair("French - Italian", "frit"));
        languagePairs.add(new LanguagePair("French - Hebrew", "friw"));
        languagePairs.add(new LanguagePair("French - Japanese", "frja"));
        languagePairs.add(new LanguagePair("French - Korean", "frko"));
        languagePairs.add(new LanguagePair("French - Mongolian", "frmn"));
        languagePairs.add(new LanguagePair("French - Norwegian", "frno"));
        languagePairs.add(new LanguagePair("French - Polish", "frpl"));
        languagePairs.add(new LanguagePair("French - Portuguese", "frpt"));
        languagePairs.add(new LanguagePair("French - Romanian", "frro"));
        languagePairs.add(new LanguagePair("French - Russian", "frru"));
        languagePairs.add(new LanguagePair("French - Slovak", "frsk"));
        languagePairs.add(new LanguagePair("French - Swedish", "frsv"));
        languagePairs.add(new LanguagePair("French - Swahili", "frsw"));
        languagePairs.add(new LanguagePair("French - Thai", "frth"));
        languagePairs.add(new LanguagePair("French - Filipino", "frtl"));
        languagePairs.add(new LanguagePair("French - Turkish", "frtr"));
        languagePairs.add(new LanguagePair("French - Ukrainian", "fruk"));
        languagePairs.add(new LanguagePair("French - Vietnamese", "frvi"));
        languagePairs.add(new LanguagePair("French - Chinese", "frzh"));

        // Irish
        languagePairs.add(new LanguagePair("Irish - English", "gaen"));

        // Gujarati
        languagePairs.add(new LanguagePair("Gujarati - English", "guen"));

        // Hausa
        languagePairs.add(new LanguagePair("Hausa - English", "haen"));

        // Hindi
        languagePairs.add(new LanguagePair("Hindi - Bengali", "hibn"));
        languagePairs.add(new LanguagePair("Hindi - German", "hide"));
        languagePairs.add(new LanguagePair("Hindi - English", "hien"));
        languagePairs.add(new LanguagePair("Hindi - Spanish", "hies"));
        languagePairs.add(new LanguagePair("Hindi - Persian", "hifa"));
        languagePairs.add(new LanguagePair("Hindi - Indonesian", "hiid"));
        languagePairs.add(new LanguagePair("Hindi - Italian", "hiit"));
        languagePairs.add(new LanguagePair("Hindi - Japanese", "hija"));
        languagePairs.add(new LanguagePair("Hindi - Korean", "hiko"));
        languagePairs.add(new LanguagePair("Hindi - Malay", "hims"));
        languagePairs.add(new LanguagePair("Hindi - Portuguese", "hipt"));
        languagePairs.add(new LanguagePair("Hindi - Russian", "hiru"));
        languagePairs.add(new LanguagePair("Hindi - Thai", "hith"));
        languagePairs.add(new LanguagePair("Hindi - Filipino", "hitl"));
        languagePairs.add(new LanguagePair("Hindi - Chinese", "hizh"));

        // Croatian
        languagePairs.add(new LanguagePair("Croatian - English", "hren"));

        // Haitian Creole
        languagePairs.add(new LanguagePair("Haitian Creole - English", "hten"));

        // Hungarian
        languagePairs.add(new LanguagePair("Hungarian - Czech", "hucs"));
        // After sorting, "Haitian Creole - English" and "Hausa - English" come before the Hebrew,
        // Hindi and Hungarian blocks, since compareTo orders "Hai" < "Hau" < "He" < "Hi" < "Hu".
        languagePairs.add(new LanguagePair("Hungarian - Greek", "huel"));
        languagePairs.add(new LanguagePair("Hungarian - English", "huen"));
        languagePairs.add(new LanguagePair("Hungarian - Spanish", "hues"));
        languagePairs.add(new LanguagePair("Hungarian - Italian", "huit"));
        languagePairs.add(new LanguagePair("Hungarian - Polish", "hupl"));
        languagePairs.add(new LanguagePair("Hungarian - Romanian", "huro"));
        languagePairs.add(new LanguagePair("Hungarian - Russian", "huru"));
        languagePairs.add(new LanguagePair("Hungarian - Turkish", "hutr"));
        languagePairs.add(new LanguagePair("Hungarian - Ukrainian", "huuk"));

        // Armenian
        languagePairs.add(new LanguagePair("Armenian - English", "hyen"));
        languagePairs.add(new LanguagePair("Armenian - Russian", "hyru"));

        // Indonesian
        languagePairs.add(new LanguagePair("Indonesian - English", "iden"));
        languagePairs.add(new LanguagePair("Indonesian - Spanish", "ides"));
        languagePairs.add(new LanguagePair("Indonesian - Italian", "idit"));
        languagePairs.add(new LanguagePair("Indonesian - Hebrew", "idiw"));
        languagePairs.add(new LanguagePair("Indonesian - Japanese", "idja"));
        languagePairs.add(new LanguagePair("Indonesian - Portuguese", "idpt"));
        languagePairs.add(new LanguagePair("Indonesian - Russian", "idru"));
        languagePairs.add(new LanguagePair("Indonesian - Thai", "idth"));
        languagePairs.add(new LanguagePair("Indonesian - Filipino", "idtl"));
        languagePairs.add(new LanguagePair("Indonesian - Turkish", "idtr"));
        languagePairs.add(new LanguagePair("Indonesian - Vietnamese", "idvi"));
        languagePairs.add(new LanguagePair("Indonesian - Chinese", "idzh"));

        // Igbo
        languagePairs.add(new LanguagePair("Igbo - English", "igen"));

        // Icelandic
        languagePairs.add(new LanguagePair("Icelandic - English", "isen"));

        // Italian
        languagePairs.add(new LanguagePair("Italian - Bengali", "itbn"));
        languagePairs.add(new LanguagePair("Italian - Greek", "itel"));
        languagePairs.add(new LanguagePair("Italian - English", "iten"));
        languagePairs.add(new LanguagePair("Italian - Spanish", "ites"));
        languagePairs.add(new LanguagePair("Italian - Persian", "itfa"));
        languagePairs.add(new LanguagePair("Italian - Hebrew", "itiw"));
        languagePairs.add(new LanguagePair("Italian - Japanese", "itja"));
        languagePairs.add(new LanguagePair("Italian - Korean", "itko"));
        languagePairs.add(new LanguagePair("Italian - Norwegian", "itno"));
        languagePairs.add(new LanguagePair("Italian - Polish", "itpl"));
        languagePairs.add(new LanguagePair("Italian - Portuguese", "itpt"));
        languagePairs.add(new LanguagePair("Italian - Romanian", "itro"));
        languagePairs.add(new LanguagePair("Italian - Russian", "itru"));
        languagePairs.add(new LanguagePair("Italian - Slovak", "itsk"));
        languagePairs.add(new LanguagePair("Italian - Swedish", "itsv"));
        languagePairs.add(new LanguagePair("Italian - Swahili", "itsw"));
        languagePairs.add(new LanguagePair("Italian - Thai", "itth"));
        languagePairs.add(new LanguagePair("Italian - Filipino", "ittl"));
        languagePairs.add(new LanguagePair("Italian - Turkish", "ittr"));
        languagePairs.add(new LanguagePair("Italian - Ukrainian", "ituk"));
        languagePairs.add(new LanguagePair("Italian - Vietnamese", "itvi"));
        languagePairs.add(new LanguagePair("Italian - Chinese", "itzh"));

        // Hebrew
        languagePairs.add(new LanguagePair("Hebrew - English", "iwen"));
        languagePairs.add(new LanguagePair("Hebrew - Japanese", "iwja"));
        languagePairs.add(new LanguagePair("Hebrew - Romanian", "iwro"));
        languagePairs.add(new LanguagePair("Hebrew - Russian", "iwru"));

        // Japanese
        languagePairs.add(new LanguagePair("Japanese - Bengali", "jabn"));
        languagePairs.add(new LanguagePair("Japanese - English", "jaen"));
        languagePairs.add(new LanguagePair("Japanese - Spanish", "jaes"));
        languagePairs.add(new LanguagePair("Japanese - Korean", "jako"));
        languagePairs.add(new LanguagePair("Japanese - Portuguese", "japt"));
        languagePairs.add(new LanguagePair("Japanese - Russian", "jaru"));
        languagePairs.add(new LanguagePair("Japanese - Thai", "jath"));
        languagePairs.add(new LanguagePair("Japanese - Filipino", "jatl"));
        languagePairs.add(new LanguagePair("Japanese - Vietnamese", "javi"));
        languagePairs.add(new LanguagePair("Japanese - Chinese", "jazh"));

        // Georgian
        languagePairs.add(new LanguagePair("Georgian - English", "kaen"));

        // Kazakh
        languagePairs.add(new LanguagePair("Kazakh - English", "kken"));

        // Khmer
        languagePairs.add(new LanguagePair("Khmer - English", "kmen"));

        // Kannada
        languagePairs.add(new LanguagePair("Kannada - English", "knen"));

        // Korean
        languagePairs.add(new LanguagePair("Korean - Bengali", "kobn"));
        languagePairs.add(new LanguagePair("Korean - German", "kode"));
        languagePairs.add(new LanguagePair("Korean - English", "koen"));
        languagePairs.add(new LanguagePair("Korean - Spanish", "koes"));
        languagePairs.add(new LanguagePair("Korean - Indonesian", "koid"));
        languagePairs.add(new LanguagePair("Korean - Malay", "koms"));
        languagePairs.add(new LanguagePair("Korean - Portuguese", "kopt"));
        languagePairs.add(new LanguagePair("Korean - Russian", "koru"));
        languagePairs.add(new LanguagePair("Korean - Swahili", "kosw"));
        languagePairs.add(new LanguagePair("Korean - Thai", "koth"));
        languagePairs.add(new LanguagePair("Korean - Filipino", "kotl"));
        languagePairs.add(new LanguagePair("Korean - Vietnamese", "kovi"));
        languagePairs.add(new LanguagePair("Korean - Chinese", "kozh"));

        // Latin
        languagePairs.add(new LanguagePair("Latin - English", "laen"));

        // Lao
        languagePairs.add(new LanguagePair("Lao - English", "loen"));

        // Lithuanian
        languagePairs.add(new LanguagePair("Lithuanian - English", "lten"));

        // Latvian
        languagePairs.add(new LanguagePair("Latvian - English", "lven"));

        // Malagasy
        languagePairs.add(new LanguagePair("Malagasy - English", "mgen"));

        // Maori
        languagePairs.add(new LanguagePair("Maori - English", "mien"));

        // Macedonian
        languagePairs.add(new LanguagePair("Macedonian - English", "mken"));

        // Malayalam
        languagePairs.add(new LanguagePair("Malayalam - English", "mlen"));

        // Mongolian
        languagePairs.add(new LanguagePair("Mongolian - English", "mnen"));
        languagePairs.add(new LanguagePair("Mongolian - Spanish", "mnes"));
        languagePairs.add(new LanguagePair("Mongolian - Russian", "mnru"));
        languagePairs.add(new LanguagePair("Mongolian - Chinese", "mnzh"));

        // Marathi
        languagePairs.add(new LanguagePair("Marathi - English", "mren"));

        // Malay
        languagePairs.add(new LanguagePair("Malay - English", "msen"));

        // Maltese
        languagePairs.add(new LanguagePair("Maltese - English", "mten"));

        // Nepali
        languagePairs.add(new LanguagePair("Nepali - English", "neen"));

        // Dutch
        languagePairs.add(new LanguagePair("Dutch - German", "nlde"));
        // Dutch entries use "nl" although the name starts with "D". After sorting by name they sit
        // between Danish and Estonian, far from their position in this code-ordered list.
        languagePairs.add(new LanguagePair("Dutch - English", "nlen"));
        languagePairs.add(new LanguagePair("Dutch - Spanish", "nles"));
        languagePairs.add(new LanguagePair("Dutch - French", "nlfr"));
        languagePairs.add(new LanguagePair("Dutch - Hungarian", "nlhu"));
        languagePairs.add(new LanguagePair("Dutch - Indonesian", "nlid"));
        languagePairs.add(new LanguagePair("Dutch - Italian", "nlit"));
        languagePairs.add(new LanguagePair("Dutch - Polish", "nlpl"));
        languagePairs.add(new LanguagePair("Dutch - Portuguese", "nlpt"));
        languagePairs.add(new LanguagePair("Dutch - Romanian", "nlro"));
        languagePairs.add(new LanguagePair("Dutch - Russian", "nlru"));
        languagePairs.add(new LanguagePair("Dutch - Swedish", "nlsv"));
        languagePairs.add(new LanguagePair("Dutch - Turkish", "nltr"));
        languagePairs.add(new LanguagePair("Dutch - Chinese", "nlzh"));

        // Norwegian
        languagePairs.add(new LanguagePair("Norwegian - English", "noen"));
        languagePairs.add(new LanguagePair("Norwegian - Spanish", "noes"));
        languagePairs.add(new LanguagePair("Norwegian - Polish", "nopl"));
        languagePairs.add(new LanguagePair("Norwegian - Russian", "noru"));
        languagePairs.add(new LanguagePair("Norwegian - Swedish", "nosv"));

        // Punjabi
        languagePairs.add(new LanguagePair("Punjabi - English", "paen"));

        // Polish
        languagePairs.add(new LanguagePair("Polish - English", "plen"));
        languagePairs.add(new LanguagePair("Polish - Spanish", "ples"));
        languagePairs.add(new LanguagePair("Polish - Portuguese", "plpt"));
        languagePairs.add(new LanguagePair("Polish - Romanian", "plro"));
        languagePairs.add(new LanguagePair("Polish - Russian", "plru"));
        languagePairs.add(new LanguagePair("Polish - Slovak", "plsk"));
        languagePairs.add(new LanguagePair("Polish - Swedish", "plsv"));
        languagePairs.add(new LanguagePair("Polish - Turkish", "pltr"));
        languagePairs.add(new LanguagePair("Polish - Ukrainian", "pluk"));

        // Portuguese
        languagePairs.add(new LanguagePair("Portuguese - English", "pten"));
        languagePairs.add(new LanguagePair("Portuguese - Spanish", "ptes"));
        languagePairs.add(new LanguagePair("Portuguese - Hebrew", "ptiw"));
        languagePairs.add(new LanguagePair("Portuguese - Russian", "ptru"));
        languagePairs.add(new LanguagePair("Portuguese - Swahili", "ptsw"));

        // Romanian
        languagePairs.add(new LanguagePair("Romanian - Greek", "roel"));
        languagePairs.add(new LanguagePair("Romanian - English", "roen"));
        languagePairs.add(new LanguagePair("Romanian - Spanish", "roes"));
        languagePairs.add(new LanguagePair("Romanian - Russian", "roru"));
        languagePairs.add(new LanguagePair("Romanian - Turkish", "rotr"));

        // Russian
        languagePairs.add(new LanguagePair("Russian - English", "ruen"));
        languagePairs.add(new LanguagePair("Russian - Spanish", "rues"));
        languagePairs.add(new LanguagePair("Russian - Swedish", "rusv"));
        languagePairs.add(new LanguagePair("Russian - Thai", "ruth"));
        languagePairs.add(new LanguagePair("Russian - Turkish", "rutr"));
        languagePairs.add(new LanguagePair("Russian - Ukrainian", "ruuk"));
        languagePairs.add(new LanguagePair("Russian - Vietnamese", "ruvi"));

        // Sinhala
        languagePairs.add(new LanguagePair("Sinhala - English", "sien"));

        // Slovak
        languagePairs.add(new LanguagePair("Slovak - Czech", "skcs"));
        // The preceding "Slovak - Czech" reuses "cs", Czech's part from codes such as "csen".
        languagePairs.add(new LanguagePair("Slovak - English", "sken"));
        languagePairs.add(new LanguagePair("Slovak - Spanish", "skes"));
        languagePairs.add(new LanguagePair("Slovak - Hungarian", "skhu"));
        languagePairs.add(new LanguagePair("Slovak - Russian", "skru"));

        // Slovenian
        languagePairs.add(new LanguagePair("Slovenian - English", "slen"));

        // Somali
        languagePairs.add(new LanguagePair("Somali - English", "soen"));

        // Albanian
        languagePairs.add(new LanguagePair("Albanian - English", "sqen"));

        // Serbian
        languagePairs.add(new LanguagePair("Serbian - English", "sren"));

        // Sesotho
        languagePairs.add(new LanguagePair("Sesotho - English", "sten"));

        // Swedish
        languagePairs.add(new LanguagePair("Swedish - English", "sven"));
        languagePairs.add(new LanguagePair("Swedish - Turkish", "svtr"));

        // Swahili
        languagePairs.add(new LanguagePair("Swahili - English", "swen"));

        // Tamil
        languagePairs.add(new LanguagePair("Tamil - English", "taen"));

        // Telugu
        languagePairs.add(new LanguagePair("Telugu - English", "teen"));

        // Thai
        languagePairs.add(new LanguagePair("Thai - English", "then"));
        languagePairs.add(new LanguagePair("Thai - Vietnamese", "thvi"));

        // Filipino
        languagePairs.add(new LanguagePair("Filipino - English", "tlen"));

        // Turkish
        languagePairs.add(new LanguagePair("Turkish - Greek", "trel"));
        languagePairs.add(new LanguagePair("Turkish - English", "tren"));

        // Ukrainian
        languagePairs.add(new LanguagePair("Ukrainian - English", "uken"));

        // Urdu
        languagePairs.add(new LanguagePair("Urdu - English", "uren"));

        // Uzbek
        languagePairs.add(new LanguagePair("Uzbek - English", "uzen"));

        // Vietnamese
        languagePairs.add(new LanguagePair("Vietnamese - English", "vien"));

        // Yiddish
        languagePairs.add(new LanguagePair("Yiddish - English", "yien"));

        // Yoruba
        languagePairs.add(new LanguagePair("Yoruba - English", "yoen"));

        // Chinese
        languagePairs.add(new LanguagePair("Chinese - German", "zhde"));
        // Chinese entries use "zh" and are added near the end. Sorting by name moves them between
        // Bulgarian and Croatian, ahead of Czech ("Ch" < "Cr" < "Cz").
        languagePairs.add(new LanguagePair("Chinese - English", "zhen"));
        languagePairs.add(new LanguagePair("Chinese - Polish", "zhpl"));

        // Zulu
        languagePairs.add(new LanguagePair("Zulu - English", "zuen"));

        // Sort languagePairs alphabetically
        Collections.sort(languagePairs, (first, second) -> first.getName().compareTo(second.getName()));
    }


    /**
     * Rebuilds what the list shows for one query. Each pair whose display name contains the query,
     * compared case-insensitively by lowercasing both sides, is copied into a new list in
     * master-list order, so results stay alphabetical. Only names are searched, not codes: "deen"
     * finds nothing, while "eng" finds every pair with English on either side. Matching is by
     * substring anywhere, so "an" matches German, Italian, Japanese and many more. An empty query
     * matches every entry because every string contains the empty string, which is how onCreate
     * shows the full list.
     */
    private void filterLanguages(String query) {
        // A new list per call leaves languagePairs untouched, which is what lets a shorter query
        // widen the results again.
        ArrayList<LanguagePair> filteredLanguages = new ArrayList<>();
        for (LanguagePair pair : languagePairs) {
            // Both sides are lowercased with the device's default locale; the query is lowercased
            // again for each pair checked.
            if (pair.getName().toLowerCase().contains(query.toLowerCase())) {
                filteredLanguages.add(pair);
            }
        }
        // Each call builds and sets a new adapter instead of updating the old one, so the
        // RecyclerView rebinds from the new filtered list. When nothing matches, the adapter
        // receives an empty list.
        LanguageAdapter adapter = new LanguageAdapter(filteredLanguages, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Requires searchMenuItem to be set, so it is called only from onCreateOptionsMenu after
     * findItem. The action view is cast to the AppCompat SearchView, so a menu item declaring any
     * other action view class would throw a ClassCastException here.
     */
    private void setupSearchView() {
        searchView = (SearchView) searchMenuItem.getActionView();
        // Both callbacks route through applyQuery, so typing and submitting filter the same way.
        // Returning true tells SearchView the listener handled the event, so no default search
        // action runs on submit.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Runs on every edit, including clearing the field, which passes an empty string and
            // so restores the full list.
            @Override
            public boolean onQueryTextChange(String query) {
                applyQuery(query);
                return true;
            }

            // Submitting filters once more with the final text and then drops focus from the
            // field; the query text and the filtered list stay as they are.
            @Override
            public boolean onQueryTextSubmit(String query) {
                applyQuery(query);
                searchView.clearFocus();
                return true;
            }

            // Kept on the anonymous listener so both callbacks share it; it reaches
            // filterLanguages through the enclosing activity.
            void applyQuery(String query) {
                filterLanguages(query);
            }
        });
    }

    /**
     * Order matters. The toolbar must be installed as the action bar before getSupportActionBar is
     * queried, and the RecyclerView needs its layout manager before it lays out items.
     * populateLanguagePairs must run before filterLanguages, which iterates languagePairs and sets
     * the adapter on recyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_trans);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.drawable.ic_shop_white_36dp);
        // getSupportActionBar can return null when no action bar is installed; the check stops the
        // Up-arrow setup from failing in that case.
        if (getSupportActionBar() != null) {
            // Shows the Up arrow, whose clicks arrive in onOptionsItemSelected as
            // android.R.id.home.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        recyclerView = findViewById(R.id.lvTransList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // VERTICAL is also LinearLayoutManager's default; setting it makes the single-column list
        // explicit.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        populateLanguagePairs();
        // Because the empty query matches every pair, the screen opens with the full sorted list
        // before the menu and search view exist.
        filterLanguages(""); // Initial call to populate the RecyclerView
    }

    /**
     * Search is wired here rather than in onCreate because the menu item and its action view exist
     * only once the menu is inflated. Returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_other_trans, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        setupSearchView();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up arrow is handled here, by finishing, which returns to the activity that
        // launched this one. Every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
