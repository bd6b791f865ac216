/*
 * Reads one table from FavoritesDatabase, chosen by the isHistory extra, and lists each
 * translation's two texts as the two lines of a built-in list row. The loaded list and the
 * adapter's rows share one order, so a tapped position indexes straight back into the
 * translations. A tap sends the row's first language code and both texts to MainActivity and
 * closes this screen; the home button also just closes it.
 */
package obvazo.translator.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.db.FavoritesDatabase;
import app.core.model.Translation;

import obvazo.azen.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The favourites, or with the extra "isHistory" the history, newest first. Tapping a row shows it
 * on the main screen.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        boolean isHistory = getIntent().getBooleanExtra("isHistory", false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The same screen serves both lists; only the title and the table read differ.
        toolbar.setTitle(isHistory ? R.string.history : R.string.favorites);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loaded once here, so rows added while the screen is open appear only when it is created
        // again.
        final List<Translation> translations = FavoritesDatabase.getInstance(this).getTranslations(isHistory);
        List<Map<String, String>> rows = new ArrayList<>();
        for (Translation translation : translations) {
            Map<String, String> row = new HashMap<>();
            row.put("text1", translation.getItem1().getText());
            row.put("text2", translation.getItem2().getText());
            rows.add(row);
        }

        ListView list = findViewById(R.id.lvHistory);
        // Keys text1 and text2 of each map go, in that order, to the two text views of
        // simple_list_item_2.
        list.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"text1", "text2"}, new int[]{android.R.id.text1, android.R.id.text2}));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Translation translation = translations.get(position);
            Intent i = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes the screens above an existing main screen instead of stacking
            // another one on top.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The first language code lets the main screen restore the row's direction;
            // HistoryActivityTest shows this holding even after the languages were swapped.
            i.putExtra("lang1", translation.getItem1().getLanguageCode());
            i.putExtra("text1", translation.getItem1().getText());
            i.putExtra("text2", translation.getItem2().getText());
            startActivity(i);
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
