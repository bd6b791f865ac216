/*
 * Drives the main translation screen under Robolectric against the glossary server that
 * ServiceHost starts, so every expected output follows from that glossary (salam to hello, kitab
 * to book, su to water). Each test starts the activity through start, which keeps the controller
 * for later lifecycle calls. It then types or clicks, waits until the progress bar is hidden, and
 * reads texts and visibilities. Intents, toasts, dialogs and media players are read from
 * Robolectric's shadows, not run. The service address is a JVM-wide system property, so a test
 * that changes it restores it.
 */
package obvazo.translator.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.db.FavoritesDatabase;
import app.core.utils.AppPreferences;
import app.core.utils.api.TranslationClient;
import obvazo.azen.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServiceHost {


    /**
     * Kept from the last start so tests can recreate, pause or stop that activity, and so the
     * dialog tests can read the newest activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start(Intent intent) {
        // setup runs create, start, post-create, resume and visible; idling the main looper then
        // runs what those steps posted, so tests begin on a settled screen.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private MainActivity start() {
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void translatesInPiecesInOrderAndShowsTheResultButtons() throws Exception {
        MainActivity activity = start();
        // Empty input must leave the output empty and the result buttons hidden.
        translate(activity, "");
        assertEquals("", text(activity, R.id.tvOutput));
        assertFalse(shown(activity, R.id.btnCopy));

        // The input is 30 copies of the 13-character sentence less the final space, 389
        // characters; the output must be the same 30 sentences in order, with each capital kept as
        // the glossary turns Salam into Hello and dünya into world.
        translate(activity, "Salam dünya. ".repeat(30).trim());
        assertEquals("Hello world. ".repeat(30).trim(), text(activity, R.id.tvOutput));
        // After a result, copy, share, favourite and the listen button beside the English output
        // must show, while the one beside the Azerbaijani input stays hidden.
        for (int id : new int[]{R.id.btnCopy, R.id.btnShare, R.id.btnAddToFavorites, R.id.btnToSpeach2}) {
            assertTrue(shown(activity, id));
        }
        assertFalse(shown(activity, R.id.btnToSpeach1));
    }

    @Test
    public void onlyTheNewestTranslationWritesTheOutput() throws Exception {
        MainActivity activity = start();
        ((EditText) activity.findViewById(R.id.etInput)).setText("kitab");
        // This search is not waited for, so two requests are in flight and the later one, for su,
        // must be the one that lands.
        click(activity, R.id.btnSearch);
        translate(activity, "su");
        // Gives a late answer to the first request 300 ms to arrive and post before the check.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("water", text(activity, R.id.tvOutput));
        // getTranslations(true) must hold one entry, so the superseded request must not be stored
        // either.
        assertEquals(1, FavoritesDatabase.getInstance(activity).getTranslations(true).size());
    }

    @Test
    public void failedTranslationShowsNothing() throws Exception {
        // Never null here, since ServiceHost sets the property before the tests run and
        // setProperty rejects null.
        String address = System.getProperty(TranslationClient.SERVICE_PROPERTY);
        // Nothing is expected to listen on port 1 of the local host, so the request fails.
        System.setProperty(TranslationClient.SERVICE_PROPERTY, "http://127.0.0.1:1");
        try {
            MainActivity activity = start();
            translate(activity, "kitab");
            // A failed request must leave the output empty and the result buttons hidden.
            assertEquals("", text(activity, R.id.tvOutput));
            assertFalse(shown(activity, R.id.btnCopy));
        } finally {
            System.setProperty(TranslationClient.SERVICE_PROPERTY, address);
        }
    }

    @Test
    public void swapSwapsTheLabelsAndTranslatesTheOtherWay() throws Exception {
        MainActivity activity = start();
        EditText input = activity.findViewById(R.id.etInput);
        input.setText("hello world");
        // The keyboard's search action must start a translation just as the search button does.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shown(activity, R.id.progressBar1));
        // The az to en glossary has no entry for hello or world, so the words come back as typed.
        assertEquals("hello world", text(activity, R.id.tvOutput));

        // The switcher must swap the labels and retranslate the same input en to az, where hello
        // and world map to salam and dünya.
        click(activity, R.id.llSwitcher);
        assertEquals("English", text(activity, R.id.tvlang1));
        assertEquals("Azərbaycanca", text(activity, R.id.tvlang2));
        waitFor(() -> !shown(activity, R.id.progressBar1));
        assertEquals("salam dünya", text(activity, R.id.tvOutput));

        // After btnSwap the labels must be back to Azerbaijani first, with hello world as the
        // output.
        click(activity, R.id.btnSwap);
        waitFor(() -> !shown(activity, R.id.progressBar1));
        assertEquals("Azərbaycanca", text(activity, R.id.tvlang1));
        assertEquals("hello world", text(activity, R.id.tvOutput));
    }

    @Test
    public void pasteTranslatesTheClipboardAndClearEmptiesBothFields() throws Exception {
        MainActivity activity = start();
        FloatingActionButton paste = activity.findViewById(R.id.btnPasteRemove);
        clipboard().setPrimaryClip(ClipData.newPlainText("", "kitab"));
        // With text on the clipboard, the button must fill the input, turn into a clear button and
        // translate.
        paste.performClick();
        assertEquals("kitab", text(activity, R.id.etInput));
        assertEquals(R.drawable.ic_clear_white_18dp, shadowOf(paste.getDrawable()).getCreatedFromResId());
        waitFor(() -> !shown(activity, R.id.progressBar1));
        assertEquals("book", text(activity, R.id.tvOutput));

        // Now a clear button, it must empty both fields, hide the results and turn back into
        // paste; the looper second lets its animations end.
        paste.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("", text(activity, R.id.etInput));
        assertEquals("", text(activity, R.id.tvOutput));
        assertFalse(shown(activity, R.id.btnCopy));
        assertEquals(R.drawable.ic_content_paste_white_18dp, shadowOf(paste.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void voiceInputTranslatesTheFirstResultOrAsksForARecognizer() throws Exception {
        MainActivity activity = start();
        // With checkActivities on, starting an intent that no activity answers throws, as on a
        // device without a recognizer, and the app must show the install toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(activity, R.id.btnMicrohpone);
        assertEquals(activity.getString(R.string.install_google_search), ShadowToast.getTextOfLatestToast());

        // With it off, the intent is only recorded, so the test can read it and send back a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(activity, R.id.btnMicrohpone);
        Intent recognizer = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        assertEquals("az-AZ", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Of the two results, only the first, su, must be translated, giving water.
        shadowOf(activity).receiveResult(recognizer, MainActivity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("su", "şu"))));
        waitFor(() -> !shown(activity, R.id.progressBar1));
        assertEquals("water", text(activity, R.id.tvOutput));
    }

    @Test
    public void listenPlaysTheSpokenSideUntilClearedOrLeft() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player the app creates, so each one's state can be checked later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Every data source reports 1000 ms of audio and no prepare delay, so whatever the app
        // plays can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = start();
        translate(activity, "salam");
        assertFalse(shown(activity, R.id.btnToSpeach1));
        // On the az to en screen only the English output's button shows; tapping it must fetch
        // speech and play it.
        click(activity, R.id.btnToSpeach2);
        waitFor(() -> players.size() == 1 && shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.STARTED);
        // The fetched audio must be saved as speech.wav in the cache; a WAV file starts with the
        // RIFF tag.
        byte[] audio = Files.readAllBytes(new File(activity.getCacheDir(), "speech.wav").toPath());
        assertEquals("RIFF", new String(audio, 0, 4));
        // Clearing must release the playing player, leaving it in END.
        click(activity, R.id.btnPasteRemove);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

        translate(activity, "salam");
        // Switching the direction puts English in the input, so only the first listen button may
        // show.
        click(activity, R.id.llSwitcher);
        waitFor(() -> !shown(activity, R.id.progressBar1));
        assertTrue(shown(activity, R.id.btnToSpeach1));
        assertFalse(shown(activity, R.id.btnToSpeach2));
        click(activity, R.id.btnToSpeach1);
        waitFor(() -> players.size() == 2 && shadowOf(players.get(1)).getState() == ShadowMediaPlayer.State.STARTED);
        // Leaving the screen must release the second player too.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void copyAndShareHandOnTheOutput() throws Exception {
        MainActivity activity = start();
        translate(activity, "su");
        click(activity, R.id.btnCopy);
        // Copy must put exactly the output on the clipboard.
        assertEquals("water", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        click(activity, R.id.btnShare);
        // Share must start a chooser whose wrapped send intent carries the output as its text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("water", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharedAndProcessTextAreTranslatedAtStart() throws Exception {
        // Plain text sent with ACTION_SEND must be translated as soon as the screen starts, and so
        // must text sent with ACTION_PROCESS_TEXT.
        MainActivity shared = start(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "kitab"));
        waitFor(() -> !shown(shared, R.id.progressBar1));
        assertEquals("book", text(shared, R.id.tvOutput));

        MainActivity selected = start(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "su"));
        waitFor(() -> !shown(selected, R.id.progressBar1));
        assertEquals("water", text(selected, R.id.tvOutput));
    }

    @Test
    public void extrasAreShownAndRecreationKeepsTextsAndButtons() throws Exception {
        // lang1 en must start the screen with English first, and text1 and text2 fill the input
        // and the output.
        MainActivity activity = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("lang1", "en").putExtra("text1", "book").putExtra("text2", "kitab"));
        assertEquals("English", text(activity, R.id.tvlang1));
        assertEquals("book", text(activity, R.id.etInput));
        assertEquals("kitab", text(activity, R.id.tvOutput));

        translate(activity, "water");
        // Recreation must keep both texts and the result buttons; with English in the input, only
        // the first listen button shows.
        controller.recreate();
        MainActivity recreated = controller.get();
        assertEquals("water", text(recreated, R.id.etInput));
        assertEquals("su", text(recreated, R.id.tvOutput));
        assertTrue(shown(recreated, R.id.btnCopy));
        assertTrue(shown(recreated, R.id.btnToSpeach1));
        assertFalse(shown(recreated, R.id.btnToSpeach2));
    }

    @Test
    public void drawerItemsStartTheirIntentsAndBackClosesTheDrawerFirst() {
        MainActivity activity = start();
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Each row holds an item id, then the class it must start, or null and the action or data
        // the started intent must have.
        Object[][] items = {
                {R.id.nav_fav, HistoryActivity.class.getName(), null},
                {R.id.nav_hist, HistoryActivity.class.getName(), null},
                {R.id.nav_other_trans, OtherTransActivity.class.getName(), null},
                {R.id.nav_settings, SettingsActivity.class.getName(), null},
                {R.id.nav_share_app, null, Intent.ACTION_CHOOSER},
                {R.id.nav_rate_app, null, "market://details?id=obvazo.azen"},
                {R.id.remove_ads, null, "market://details?id=obvazo.all"},
                {R.id.nav_privacy_policy, null, "https://policy.example/privacy"}};
        // Without a store app, rating neither crashes nor counts as rated.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        navigation.getMenu().performIdentifierAction(R.id.nav_rate_app, 0);
        assertFalse(AppPreferences.getInstance(activity).isRateClicked());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        for (Object[] item : items) {
            navigation.getMenu().performIdentifierAction((Integer) item[0], 0);
            // Each item must start one activity; getNextStartedActivity takes it off the queue, so
            // the next item reads its own.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (item[1] != null) {
                assertEquals(item[1], started.getComponent().getClassName());
            } else if (item[2].equals(Intent.ACTION_CHOOSER)) {
                Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
                // Only the store id inside the shared text is checked, not the whole message.
                assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=obvazo.azen"));
            } else {
                assertEquals(item[2], started.getDataString());
            }
        }
        // Both flags must be set once the rate and link items have been opened in the loop.
        assertTrue(AppPreferences.getInstance(activity).isRateClicked());
        assertTrue(AppPreferences.getInstance(activity).isExternalLinkOpened());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is open at once.
        drawer.openDrawer(navigation, false);
        // The first back must close the drawer, not the screen; the looper second and
        // computeScroll let the closing slide finish before the check.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(navigation));
        assertFalse(activity.isFinishing());
        // With the drawer closed, back must finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsAndTheTenthTranslationShowsTheInterstitial() throws Exception {
        MainActivity activity = start();
        // The banner must be visible from the start.
        assertTrue(shown(activity, R.id.adViewLearn));
        // Nine translations must show no interstitial; the tenth must show one.
        for (int i = 1; i <= 9; i++) {
            translate(activity, "su");
        }
        assertNull(ShadowDialog.getLatestDialog());
        translate(activity, "su");
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());
        interstitial.dismiss();
        // An eleventh translation must not open a second dialog, so the latest dialog is still the
        // dismissed one.
        translate(activity, "su");
        assertSame(interstitial, ShadowDialog.getLatestDialog());
    }

    /** The dialog that the start with this count shows, or null. */
    private Dialog startAt(int count) {
        // The test relies on the start adding one, so storing count - 1 makes this start the
        // count-th; commit writes at once, before start reads the value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("start_count", count - 1).commit();
        // Clears the latest dialog, so a null result means this start showed none.
        ShadowDialog.reset();
        start();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void ratingAndPromotionAreAskedOnTheirStartsUntilUsed() {
        // Starts 1 and 2 must ask nothing; start 3 asks for a rating, here declined, and start 13
        // asks again.
        assertNull(startAt(1));
        assertNull(startAt(2));
        ((AlertDialog) startAt(3)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ((AlertDialog) startAt(13)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the positive click posted before the started intent is read; accepting opens
        // the store page and ends the question, so start 23 shows nothing.
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=obvazo.azen", shadowOf(controller.get()).getNextStartedActivity().getDataString());
        assertNull(startAt(23));

        ((AlertDialog) startAt(6)).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ((AlertDialog) startAt(16)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The rating is already accepted, so these starts show the promotion instead: declined at
        // 6, accepted at 16 with the store's web page, then gone at 26.
        ShadowLooper.idleMainLooper();
        assertEquals("https://play.google.com/store/apps/details?id=obvazo.all",
                shadowOf(controller.get()).getNextStartedActivity().getDataString());
        assertNull(startAt(26));
    }
}
