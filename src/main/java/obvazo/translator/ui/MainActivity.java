/*
 * Runs the main translation screen. Text typed, pasted, shared in, spoken or picked through the
 * system's process-text action goes to translateInput, which hands it to startTranslation.
 * startTranslation runs the network translation in a BackgroundTask and, when it finishes, shows
 * the result, records a history entry and reveals the result buttons. The texts and button
 * visibility are saved in onSaveInstanceState under keys that restoreButtonState reads back in
 * onCreate. Language direction, labels and codes come from the AppUtils singleton. A loaded banner
 * ad triggers an interstitial load, and that interstitial is offered after a run of translations.
 */
package obvazo.translator.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import app.core.db.FavoritesDatabase;
import app.core.model.Translation;
import app.core.model.TranslationItem;
import app.core.utils.AppPreferences;
import app.core.utils.AppPromotion;
import app.core.utils.AppUtils;
import app.core.utils.AudioPlayer;
import app.core.utils.BackgroundTask;
import app.core.utils.SpeechSynthesizer;
import app.core.utils.StartupHandler;
import app.core.utils.api.TextSplitter;
import app.core.utils.api.TranslationClient;

import obvazo.azen.R;

import java.util.ArrayList;

/**
 * The activity is its own listener for drawer items, button clicks, input text changes and the
 * keyboard's search action, so all of these are dispatched through the override methods below.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, TextWatcher, TextView.OnEditorActionListener {

    /**
     * Matched in onActivityResult to pick up the speech recognizer's results.
     */
    private static final int MIC_BUTTON_REQUEST_CODE = 1;
    /**
     * Used when opening the favorites or history screen; onActivityResult has no branch for this
     * code, so that screen's result is not read here.
     */
    private static final int HISTORY_ACTIVITY_REQUEST_CODE = 2;

    /**
     * The translation in flight, or null when none is running; startTranslation cancels it before
     * starting a new one, and onFinished resets it to null.
     */
    private BackgroundTask translateTask;

    private TextView langLabel1;
    private TextView langLabel2;
    private ImageButton swapButton;
    private FloatingActionButton pasteButton;
    private FloatingActionButton speechButton1;
    private FloatingActionButton speechButton2;
    private FloatingActionButton copyButton;
    private FloatingActionButton shareButton;
    private FloatingActionButton favoritesButton;

    private EditText inputText;
    private TextView outputText;
    private ProgressBar progressBar;

    /**
     * Counts translations toward the next interstitial. It starts at 5 and translateInput shows an
     * ad once it reaches 15, so the first attempt comes on the tenth translation. It is reset to 0
     * only when an ad is actually shown, so while no ad is ready every further translation
     * retries.
     */
    private int adCounter = 5;
    /**
     * Null until a load succeeds, and set back to null on a failed load or once the ad has been
     * shown, so a shown ad is never reused.
     */
    private InterstitialAd interstitialAd;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // all elements
        langLabel1 = findViewById(R.id.tvlang1);
        langLabel2 = findViewById(R.id.tvlang2);
        swapButton = findViewById(R.id.btnSwap);
        pasteButton = findViewById(R.id.btnPasteRemove);
        speechButton1 = findViewById(R.id.btnToSpeach1);
        copyButton = findViewById(R.id.btnCopy);
        shareButton = findViewById(R.id.btnShare);
        favoritesButton = findViewById(R.id.btnAddToFavorites);
        speechButton2 = findViewById(R.id.btnToSpeach2);
        inputText = findViewById(R.id.etInput);
        outputText = findViewById(R.id.tvOutput);
        progressBar = findViewById(R.id.progressBar1);

        // adding handlers
        findViewById(R.id.llSwitcher).setOnClickListener(this);
        findViewById(R.id.btnMicrohpone).setOnClickListener(this);
        findViewById(R.id.btnSearch).setOnClickListener(this);
        swapButton.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
        speechButton1.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        favoritesButton.setOnClickListener(this);
        speechButton2.setOnClickListener(this);
        inputText.addTextChangedListener(this);
        inputText.setOnEditorActionListener(this);

        // update languages
        langLabel1.setText(AppUtils.getInstance(this).getLanguageLabel(0));
        langLabel2.setText(AppUtils.getInstance(this).getLanguageLabel(1));

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // A plain-text share from another app is translated right away; other MIME types are
        // ignored.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                handleSharedText(intent); // Handle text being sent
            }
        }

        // Constructed only for its side effects; the reference is not kept.
        new StartupHandler(this);
        if (AppPreferences.getInstance(this).isKeyboardOnStart()) {
            // The delay lets the layout settle before focus and the soft keyboard are requested.
            inputText.postDelayed(this::focusInput, 200);
        }
        // The one saved size is applied to both the input and the output, so the two always match.
        int textSize = AppPreferences.getInstance(this).getTextSize();
        inputText.setTextSize(textSize);
        outputText.setTextSize(textSize);

        // restore a translation passed in the intent extras
        Bundle bundle = getIntent().getExtras();
        // Extras that carry "lang1" restore a finished translation. The first language is set
        // before the labels are read again, so the labels show the restored pair.
        if (bundle != null && bundle.containsKey("lang1")) {
            String lang1 = bundle.getString("lang1");

            if (lang1 != null) {
                AppUtils.getInstance(this).setFirstLanguage(lang1);
            }

            inputText.setText(bundle.getString("text1"));
            outputText.setText(bundle.getString("text2"));

            langLabel1.setText(AppUtils.getInstance(this).getLanguageLabel(0));
            langLabel2.setText(AppUtils.getInstance(this).getLanguageLabel(1));

            showResultButtons();
        }

        // Runs after the shared-text and extras handling. With no saved state it hides every
        // result button, and a translation started above shows them again in its onFinished.
        restoreButtonState(savedInstanceState);

        // load ad
        adView = findViewById(R.id.adViewLearn);
        // The interstitial is loaded only after the banner has loaded, so if the banner never
        // loads, showInterstitialAd is left to start the load itself.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                loadInterstitialAd();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The process-text extra exists only from API 23, so the lookup is guarded by the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            handleProcessText();
        }

        // A failure while building the promotion is printed and does not stop the screen from
        // starting.
        try {
            new AppPromotion(this, "https://play.google.com/store/apps/details?id=obvazo.all");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current input and output as a pair tagged with the first and second language
     * codes. Nothing happens if either text is empty, so no half-filled entry is saved.
     */
    private void addToFavorites() {
        String inputString = inputText.getText().toString();
        String outputString = outputText.getText().toString();

        if (inputString.length() > 0 && outputString.length() > 0) {
            FavoritesDatabase dbFav = FavoritesDatabase.getInstance(this);

            TranslationItem item1 = new TranslationItem(inputString, AppUtils.getInstance(this).getLanguageCode(0));
            TranslationItem item2 = new TranslationItem(outputString, AppUtils.getInstance(this).getLanguageCode(1));

            Translation item = new Translation(item1, item2);
            dbFav.add(item);

            AppUtils.getInstance(this).showToast(getString(R.string.added));
        }
    }

    /**
     * Builds the same pair that addToFavorites builds, so the database can find the entry by those
     * fields.
     */
    private void removeFromFavorites() {
        String inputString = inputText.getText().toString();
        String outputString = outputText.getText().toString();

        if (inputString.length() > 0 && outputString.length() > 0) {
            FavoritesDatabase dbFav = FavoritesDatabase.getInstance(this);

            TranslationItem item1 = new TranslationItem(inputString, AppUtils.getInstance(this).getLanguageCode(0));
            TranslationItem item2 = new TranslationItem(outputString, AppUtils.getInstance(this).getLanguageCode(1));

            Translation item = new Translation(item1, item2);
            dbFav.remove(item);
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setButtonIcon(FloatingActionButton button, int drawableId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.setImageDrawable(getResources().getDrawable(drawableId, getApplicationContext().getTheme()));
        } else {
            button.setImageDrawable(getResources().getDrawable(drawableId));
        }
    }

    /**
     * Cancels any translation still running, hides the result buttons, clears the output and shows
     * the progress bar before the background work starts.
     */
    private void startTranslation(final String text) {
        if (translateTask != null) {
            translateTask.cancelTask();
        }

        AppUtils.hideKeyboard(this, inputText);

        shareButton.hide();
        copyButton.hide();
        speechButton1.hide();
        speechButton2.hide();
        favoritesButton.hide();

        outputText.setText("");
        progressBar.setVisibility(View.VISIBLE);

        // A one-element array lets the background method hand its result to onFinished, because an
        // anonymous class can only capture final locals. It stays null if translation threw.
        final String[] result = new String[1];

        translateTask = new BackgroundTask(this) {
            @Override
            public void runInBackground() {
                try {
                    String languageFrom;
                    String languageTo;

                    // Direction 0 means the first language is Azerbaijani and the second is
                    // English; any other value reverses them.
                    if (AppUtils.getInstance(MainActivity.this).getDirection() == 0) {
                        languageFrom = "az";
                        languageTo = "en";
                    } else {
                        languageFrom = "en";
                        languageTo = "az";
                    }

                    StringBuilder sb = new StringBuilder();

                    // The text is split into pieces with a limit of 300, and each piece is
                    // translated in order. Non-empty results are joined with no separator, so the
                    // output is the pieces' translations end to end.
                    for (String queryPiece : TextSplitter.split(text, 300)) {
                        String partString = TranslationClient.translate(queryPiece, languageFrom, languageTo);
                        if (partString.length() > 0) {
                            sb.append(partString);
                        }
                    }
                    result[0] = sb.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                progressBar.setVisibility(View.GONE);
                // Three outcomes are possible. A non-empty result is shown, stored in history and
                // reveals the buttons. A null result, which means an exception, shows a failure
                // toast. An empty string leaves the output blank with no message.
                if (result[0] != null && result[0].length() > 0) {
                    outputText.setText(result[0]);
                    FavoritesDatabase.getInstance(MainActivity.this).addHistory(new Translation(
                            new TranslationItem(text, AppUtils.getInstance(MainActivity.this).getLanguageCode(0)),
                            new TranslationItem(result[0], AppUtils.getInstance(MainActivity.this).getLanguageCode(1))));
                    showResultButtons();
                } else if (result[0] == null) {
                    AppUtils.getInstance(MainActivity.this).showToast(getString(R.string.translation_failed));
                }

                // Cleared so a later startTranslation does not try to cancel a task that has
                // already finished.
                translateTask = null;
            }
        };
        translateTask.start();
    }

    /**
     * Puts the shared text in the input field and starts the translation; a missing EXTRA_TEXT
     * does nothing.
     */
    private void handleSharedText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            inputText.setText(sharedText);
            startTranslation(sharedText);
        }
    }

    private void focusInput() {
        inputText.requestFocus();
        AppUtils.showKeyboard(this, inputText);
    }

    /**
     * Reads the keys that onSaveInstanceState writes. The "etInput" key tells a saved bundle
     * apart; without it every result button is hidden.
     */
    private void restoreButtonState(Bundle bundle) {
        if (bundle != null && bundle.containsKey("etInput")) {
            inputText.setText(bundle.getCharSequence("etInput"));
            outputText.setText(bundle.getCharSequence("tvOutput"));

            setButtonVisible(favoritesButton, bundle.getBoolean("btnAddToFavorites"));
            setButtonVisible(copyButton, bundle.getBoolean("btnCopy"));
            setButtonVisible(shareButton, bundle.getBoolean("btnShare"));
            setButtonVisible(speechButton1,bundle.getBoolean("btnToSpeach1"));
            setButtonVisible(speechButton2,bundle.getBoolean("btnToSpeach2"));

        } else {
            shareButton.hide();
            copyButton.hide();
            speechButton1.hide();
            favoritesButton.hide();
            speechButton2.hide();
        }
    }

    /**
     * The load reports back through callbacks: on success the ad is kept in interstitialAd, and on
     * failure the field is nulled. A full-screen callback nulls the field again once the ad has
     * been shown.
     */
    private void loadInterstitialAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(R.string.interstitial_id), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.i("mInterstitialAd", loadAdError.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            Log.i("mInterstitialAd", "onAdLoaded");
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void handleProcessText() {
        // Set when the user chose this app from the text-selection menu; a null value means the
        // screen was opened another way.
        CharSequence inputStr = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        if (inputStr != null) {
            translateInput(inputStr.toString());
        }
    }

    /**
     * The shared entry point for the search button, the keyboard action, paste, voice, process
     * text and swap. Empty text is ignored entirely, which also means it neither starts a
     * translation nor counts toward an ad.
     */
    private void translateInput(String text) {
        if (text.length() > 0) {
            startTranslation(text);
            // Setting the text fires onTextChanged, which switches the paste button to its clear
            // icon.
            inputText.setText(text);
            AppUtils.hideKeyboard(this, inputText);
            // Moves the cursor to the end of the newly set text.
            inputText.setSelection(text.length());
            adCounter++;
            if (adCounter >= 15) {
                showInterstitialAd();
            }
        }
    }

    /**
     * Asks the system recognizer to listen in the language AppUtils gives for speech. The answer
     * comes back in onActivityResult under MIC_BUTTON_REQUEST_CODE, and a toast is shown when no
     * recognizer is installed.
     */
    private void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        String language = AppUtils.getInstance(this).getSpeechLanguage();

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        try {
            startActivityForResult(intent, MIC_BUTTON_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            AppUtils.getInstance(this).showToast(getString(R.string.install_google_search));
        }
    }

    private void swapLanguages() {
        // The direction is swapped first, so the retranslation that follows reads the new
        // direction.
        AppUtils.getInstance(this).swapLanguages();
        translateInput(inputText.getText().toString());

        // animate languages
        float distance = getResources().getDimensionPixelSize(R.dimen.anim_distance);

        TranslateAnimation animation = new TranslateAnimation(0, distance, 0, 0);
        animation.setDuration(150);
        animation.setFillAfter(true);
        langLabel1.startAnimation(animation);

        animation = new TranslateAnimation(0, -distance, 0, 0);
        animation.setDuration(150);
        animation.setFillAfter(true);
        langLabel2.startAnimation(animation);

        // The labels' own texts are exchanged rather than read again from AppUtils.
        String lang1 = langLabel1.getText().toString();
        String lang2 = langLabel2.getText().toString();

        langLabel1.setText(lang2);
        langLabel2.setText(lang1);

        animation = new TranslateAnimation(distance, 0, 0, 0);
        animation.setDuration(150);
        animation.setFillAfter(true);
        langLabel1.startAnimation(animation);

        animation = new TranslateAnimation(-distance, 0, 0, 0);
        animation.setDuration(150);
        animation.setFillAfter(true);
        langLabel2.startAnimation(animation);
    }

    private void setButtonVisible(FloatingActionButton button, boolean visible) {
        if (visible) {
            button.show();
        } else {
            button.hide();
        }
    }

    /**
     * Resets the counter only after a successful show. When no ad is ready, or show throws, a new
     * load is started and the counter is left as it was.
     */
    private void showInterstitialAd() {
        try {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                adCounter = 0;
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                loadInterstitialAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadInterstitialAd();
        }
    }

    /**
     * textNumber 0 reads the input and 1 reads the output; the same number picks the language code
     * for synthesis.
     */
    private void speakText(final int textNumber) {
        try {
            final StringBuilder resultBuilder;

            if (textNumber == 0) {
                resultBuilder = new StringBuilder(inputText.getText().toString());
            } else {
                resultBuilder = new StringBuilder(outputText.getText().toString());
            }

            final String langCode = AppUtils.getInstance(this).getLanguageCode(textNumber);
            String[] lines = resultBuilder.toString().split("\n");
            // At most 10 lines are spoken. Each kept line gets a leading newline, so "a\nb"
            // becomes "\na\nb".
            final int length = lines.length > 10 ? 10 : lines.length;

            resultBuilder.setLength(0);

            for (int i = 0; i < length; i++) {
                resultBuilder.append("\n").append(lines[i]);
            }

            final String text = resultBuilder.toString();
            // Synthesis and playback run on a plain new thread so the network call does not block
            // the UI thread.
            new Thread() {
                @Override
                public void run() {
                    byte[] bytes = SpeechSynthesizer.synthesize(langCode, text);
                    AudioPlayer audio = AudioPlayer.getInstance(MainActivity.this);
                    audio.play(bytes);
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spins the swap icon from the rotate animation resource, then performs the swap itself.
     */
    private void animateSwap() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        swapButton.startAnimation(animation);
        swapLanguages();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent i;

        int id = item.getItemId();

        // The favorites and history entries open the same screen; the "isHistory" extra, false or
        // true, selects which list it shows.
        if (id == R.id.nav_fav) {
            i = new Intent(this, HistoryActivity.class);
            i.putExtra("isHistory", false);
            startActivityForResult(i, HISTORY_ACTIVITY_REQUEST_CODE);
        } else if (id == R.id.nav_hist) {
            i = new Intent(this, HistoryActivity.class);
            i.putExtra("isHistory", true);
            startActivityForResult(i, HISTORY_ACTIVITY_REQUEST_CODE);
        } else if (id == R.id.nav_other_trans) {
            startActivity(new Intent(this, OtherTransActivity.class));
        } else if (id == R.id.nav_settings) {
            i = new Intent(this, SettingsActivity.class);
            startActivity(i);
        } else if (id == R.id.nav_share_app) {
            Intent send = new Intent(Intent.ACTION_SEND);
            // The subject is built from the two language names, for example "A-B translator.", and
            // the text is a store link to this app's package name.
            String subject = AppUtils.getInstance(this).getLanguageName(0) + "-" + AppUtils.getInstance(this).getLanguageName(1) + " translator.";

            String pkg = getPackageName();
            String text = "Download this useful translator:\nhttps://play.google.com/store/apps/details?id="
                    + pkg
                    + "\n\n";

            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
            send.putExtra(Intent.EXTRA_TEXT, text);
            Intent shareIntent = Intent.createChooser(send, "");
            startActivity(shareIntent);
        } else if (id == R.id.nav_rate_app) {
            String pkg = getPackageName();
            i = new Intent(Intent.ACTION_VIEW);
            // The "rate clicked" flag is set only when an app for the market link was found; a
            // missing store app is caught and leaves the flag unset.
            i.setData(Uri.parse("market://details?id=" + pkg));
            try {
                startActivity(i);

                AppPreferences.getInstance(this).setRateClicked(true);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.remove_ads) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=obvazo.all"));
            try {
                startActivity(i);

                AppPreferences.getInstance(this).setExternalLinkOpened(true);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.nav_privacy_policy) {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://policy.example/privacy"));
            startActivity(i);

            AppPreferences.getInstance(this).setExternalLinkOpened(true);
        }

        // Every branch falls through here, so the drawer closes and the item counts as handled
        // whichever entry was picked.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Share, copy and favorites are always shown; each speech button is shown only if AppUtils
     * reports speech support for that side. A speech button that is already hidden stays hidden.
     */
    public void showResultButtons() {
        shareButton.show();
        copyButton.show();
        favoritesButton.show();

        if (AppUtils.getInstance(this).isSpeechSupported(0)) {
            speechButton1.show();
        }

        if (AppUtils.getInstance(this).isSpeechSupported(1)) {
            speechButton2.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MIC_BUTTON_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the top recognition result is used. A missing list becomes "", which
            // translateInput ignores.
            String resultString = result != null ? result.get(0) : "";
            translateInput(resultString);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both the swap button and the switcher bar around the labels swap the languages.
        if (id == R.id.btnSwap || id == R.id.llSwitcher) {
            animateSwap();
            return;
        }

        // The button works as paste or clear depending on the input, matching the icon set in
        // onTextChanged. Any playback is stopped first. An empty input takes the clipboard text
        // and translates it; otherwise both texts and the result buttons are cleared, and focus
        // and the keyboard go back to the input.
        if (id == R.id.btnPasteRemove) {
            AudioPlayer audio = AudioPlayer.getInstance(this);
            audio.stop();

            if (inputText.getText().length() == 0) {
                translateInput(AppUtils.getInstance(this).getClipboardText());
            } else {
                shareButton.hide();
                copyButton.hide();
                speechButton1.hide();
                favoritesButton.hide();
                speechButton2.hide();

                inputText.setText("");
                outputText.setText("");
                inputText.requestFocus();

                AppUtils.showKeyboard(this, inputText);
            }

            return;
        }

        if (id == R.id.btnMicrohpone) {
            startVoiceInput();
            return;
        }

        if (id == R.id.btnToSpeach1) {
            speakText(0);
            return;
        }

        if (id == R.id.btnCopy) {
            AppUtils.getInstance(this).copyToClipboard(outputText.getText().toString());
            return;
        }

        if (id == R.id.btnShare) {
            String textToShare = outputText.getText().toString();

            // Empty output is not shared, so the chooser never opens with blank text.
            if (textToShare.length() > 0) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, textToShare);
                Intent shareIntent = Intent.createChooser(send, "");
                startActivity(shareIntent);
            }

            return;
        }

        if (id == R.id.btnAddToFavorites) {
            addToFavorites();
            return;
        }

        if (id == R.id.btnToSpeach2) {
            speakText(1);
            return;
        }

        if (id == R.id.btnSearch) {
            translateInput(inputText.getText().toString());
            return;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            translateInput(inputText.getText().toString());
            return true;
        }

        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each key here must match what restoreButtonState reads.
        outState.putCharSequence("etInput", inputText.getText());
        outState.putCharSequence("tvOutput", outputText.getText());

        // isShown reflects the view's visibility together with its parents'.
        outState.putBoolean("btnAddToFavorites", favoritesButton.isShown());
        outState.putBoolean("btnCopy", copyButton.isShown());
        outState.putBoolean("btnShare", shareButton.isShown());
        outState.putBoolean("btnToSpeach1", speechButton1.isShown());
        outState.putBoolean("btnToSpeach2", speechButton2.isShown());
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Playback stops when the screen is no longer visible, so audio does not keep playing in
        // the background.
        AudioPlayer.getInstance(this).stop();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The paste button shows a paste icon while the input is empty and a clear icon otherwise,
        // which matches the two branches in onClick.
        if (inputText.getText().length() == 0) {
            setButtonIcon(pasteButton, R.drawable.ic_content_paste_white_18dp);
        } else {
            setButtonIcon(pasteButton, R.drawable.ic_clear_white_18dp);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
