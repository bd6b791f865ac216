/*
 * Stores translations in one SQLite file as two tables, favourites and history, that share one
 * column shape, so the private insert and the query serve both by table name. getInstance keeps
 * one helper per application context. add, addHistory and remove write; getTranslations reads a
 * table back as Translation objects. Each Translation is flattened into four text columns: item1's
 * text and code, then item2's.
 */
package app.core.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.core.model.Translation;
import app.core.model.TranslationItem;

/** The favourite translations and the history of finished ones, in two tables of one shape. */
public class FavoritesDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "translations.db";
    private static final int DATABASE_VERSION = 1;
    private static final String FAVORITES = "favorites";
    private static final String HISTORY = "history";

    /**
     * The shared helper, replaced by getInstance whenever the application context changes.
     */
    private static FavoritesDatabase instance;

    private final Context context;

    private FavoritesDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized FavoritesDatabase getInstance(Context context) {
        // one per application, which the host may replace
        Context application = context.getApplicationContext();
        // A new application context gets a new helper, and the old one is closed first so its open
        // database connection is released.
        if (instance == null || instance.context != application) {
            if (instance != null) {
                instance.close();
            }
            instance = new FavoritesDatabase(application);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables get the same columns, which is what lets insert and getTranslations take
        // either table name.
        for (String table : new String[]{FAVORITES, HISTORY}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " text1 TEXT, lang1 TEXT, text2 TEXT, lang2 TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(Translation translation) {
        insert(FAVORITES, translation);
    }

    /** Deletes the favourites with the same texts and codes. */
    public void remove(Translation translation) {
        // Every row whose four columns all equal the translation's is deleted, so duplicates go
        // together. With no match nothing changes.
        getWritableDatabase().delete(FAVORITES, "text1 = ? AND lang1 = ? AND text2 = ? AND lang2 = ?",
                new String[]{translation.getItem1().getText(), translation.getItem1().getLanguageCode(),
                        translation.getItem2().getText(), translation.getItem2().getLanguageCode()});
    }

    public void addHistory(Translation translation) {
        insert(HISTORY, translation);
    }

    /** The history, or the favourites, newest first. */
    public List<Translation> getTranslations(boolean history) {
        List<Translation> translations = new ArrayList<>();
        // Rows come in descending id, and AUTOINCREMENT ids only grow, so the last inserted row
        // comes first. An empty table gives an empty list, and the cursor is closed when the block
        // ends.
        try (Cursor cursor = getReadableDatabase().query(history ? HISTORY : FAVORITES,
                new String[]{"text1", "lang1", "text2", "lang2"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                // Indexes 0 to 3 follow the order of the projection above.
                translations.add(new Translation(new TranslationItem(cursor.getString(0), cursor.getString(1)),
                        new TranslationItem(cursor.getString(2), cursor.getString(3))));
            }
        }
        return translations;
    }

    private void insert(String table, Translation translation) {
        // Columns are filled in the same pairing that remove matches and getTranslations reads
        // back.
        ContentValues values = new ContentValues();
        values.put("text1", translation.getItem1().getText());
        values.put("lang1", translation.getItem1().getLanguageCode());
        values.put("text2", translation.getItem2().getText());
        values.put("lang2", translation.getItem2().getLanguageCode());
        getWritableDatabase().insert(table, null, values);
    }
}
