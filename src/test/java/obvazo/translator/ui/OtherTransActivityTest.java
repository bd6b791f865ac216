/*
 * Checks the screen listing other language pairs. The list must hold over a hundred strictly
 * sorted names, and the toolbar search must narrow it. A submitted empty query must restore it, a
 * row must open that pair's store page, and home must close the screen. Rows are read through rows
 * and name, which bind the adapter directly.
 */
package obvazo.translator.ui;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import obvazo.azen.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherTransActivityTest {

    /** Each row of the list as the adapter binds it. */
    private static List<RecyclerView.ViewHolder> rows(RecyclerView list) {
        // Builds and binds a holder for every position by calling the adapter itself, so all items
        // are read, not only those a layout would attach; view type 0 is passed for every row.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, i);
            rows.add(row);
        }
        return rows;
    }

    private static String name(RecyclerView.ViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.tvLanguagePair)).getText().toString();
    }

    @Test
    public void listsSortedPairsNarrowsBySearchAndOpensAStorePage() {
        OtherTransActivity activity = Robolectric.buildActivity(OtherTransActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.lvTransList);
        List<RecyclerView.ViewHolder> all = rows(list);
        assertTrue(all.size() > 100);
        for (int i = 1; i < all.size(); i++) {
            // Strictly below zero, so the names must also hold no duplicates.
            assertTrue(name(all.get(i - 1)).compareTo(name(all.get(i))) < 0);
        }

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Every row left must contain German, although the query is lower case.
        search.setQuery("ger", false);
        List<RecyclerView.ViewHolder> german = rows(list);
        assertTrue(german.size() > 10 && german.size() < all.size());
        for (RecyclerView.ViewHolder row : german) {
            assertTrue(name(row).contains("German"));
        }
        // Submitting an empty query must bring back the full list.
        search.setQuery("", true);
        List<RecyclerView.ViewHolder> cleared = rows(list);
        assertEquals(all.size(), cleared.size());

        for (RecyclerView.ViewHolder row : cleared) {
            if (name(row).equals("Azerbaijani - English")) {
                // Tapping this pair's row must open its store page.
                row.itemView.performClick();
            }
        }
        assertEquals("market://details?id=obvazo.azen", shadowOf(activity).getNextStartedActivity().getDataString());

        // The toolbar's home item must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
