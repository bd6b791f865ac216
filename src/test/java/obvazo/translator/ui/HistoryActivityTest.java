/*
 * Drives MainActivity and HistoryActivity under Robolectric, using the translate, click and text
 * helpers inherited from ServiceHost. The first test checks that favourites and history are listed
 * newest first and that tapping a row reopens the main screen with that translation. The second
 * checks that translating a starred text again still leaves one favourite.
 */
package obvazo.translator.ui;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.core.db.FavoritesDatabase;
import app.core.utils.AppUtils;
import obvazo.azen.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends ServiceHost {


    /** Opens the drawer's item as the user does, and the screen that it starts. */
    private static ListView open(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Takes the intent that the drawer item made MainActivity start; reading it consumes it,
        // so the next open sees the next intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The list screen is built from that very intent, so its isHistory extra picks the table.
        return Robolectric.buildActivity(HistoryActivity.class, intent).setup().get().findViewById(R.id.lvHistory);
    }

    @SuppressWarnings("unchecked")
    private static String row(ListView list, int position) {
        Map<String, String> row = (Map<String, String>) list.getAdapter().getItem(position);
        // Joins a row's two lines as "text1 = text2" for short assertions.
        return row.get("text1") + " = " + row.get("text2");
    }

    @Test
    public void favouritesAndHistoryListNewestFirstAndOpenARow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        translate(main, "kitab");
        click(main, R.id.btnAddToFavorites);
        assertEquals(main.getString(R.string.added), ShadowToast.getTextOfLatestToast());
        // Two translations now exist, and only the first of them was starred.
        translate(main, "su");

        ListView favourites = open(main, R.id.nav_fav);
        assertEquals(1, favourites.getCount());
        assertEquals("kitab = book", row(favourites, 0));

        ListView history = open(main, R.id.nav_hist);
        assertEquals(2, history.getCount());
        // Newest first: the later translation, su, is at position 0.
        assertEquals("su = water", row(history, 0));
        assertEquals("kitab = book", row(history, 1));

        // Swapping before the tap shows that the reopened screen takes its direction from the
        // row's stored first language, not from the current setting.
        AppUtils.getInstance(main).swapLanguages();
        // Position 1 is the older row, kitab.
        history.performItemClick(null, 1, 1);
        // The list's context is the HistoryActivity that holds it.
        HistoryActivity screen = (HistoryActivity) history.getContext();
        // The tap must also close the list screen.
        assertTrue(screen.isFinishing());
        Intent shown = shadowOf(screen).getNextStartedActivity();
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class, shown).setup().get();
        assertEquals("Azərbaycanca", text(reopened, R.id.tvlang1));
        assertEquals("kitab", text(reopened, R.id.etInput));
        assertEquals("book", text(reopened, R.id.tvOutput));
    }

    @Test
    public void translatingAStarredTextAgainKeepsItInFavourites() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        translate(main, "kitab");
        click(main, R.id.btnAddToFavorites);
        translate(main, "kitab");
        // Both the database and a freshly built favourites screen must show exactly one row.
        assertEquals(1, FavoritesDatabase.getInstance(main).getTranslations(false).size());
        assertEquals(1, open(main, R.id.nav_fav).getCount());
    }
}
