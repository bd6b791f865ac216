/*
 * Builds MainActivity under Robolectric with a launcher intent, or with a send intent carrying the
 * text of the share property when it is set. It then waits for the translation to finish and
 * reports the screen: the two language labels, input, output and the names of the visible action
 * buttons. It also draws the window's root view into a PNG file. The NATIVE graphics mode is what
 * lets that drawing produce real pixels.
 */
package obvazo.translator;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import obvazo.azen.R;
import obvazo.translator.ui.MainActivity;

/**
 * Starts the app as Android does, under Robolectric, its host here: the main screen with the
 * launcher intent, or with -Dshare="text" as text shared to it. Prints what the screen shows and
 * saves it to target/main-screen.png. Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String shared = System.getProperty("share");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The share property replaces the launcher intent entirely, so the screen starts as the
        // target of shared text.
        if (shared != null) {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shared);
        }
        // The package given is the application id, which differs from MainActivity's Java package.
        intent.setClassName("obvazo.azen", MainActivity.class.getName());
        // setup creates, starts, resumes and shows the activity, so its views are laid out with a
        // size by the time of the screenshot.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // lets the background work end: the translation reports on the UI thread
        View progress = activity.findViewById(R.id.progressBar1);
        // The first 5 rounds always run, so a bar not yet shown can't end the wait at once. After
        // that the wait ends when the bar is hidden, and 300 rounds of 50 ms cap it near 15
        // seconds.
        for (int i = 0; i < 300 && (i < 5 || progress.getVisibility() == View.VISIBLE); i++) {
            // Runs what was posted to the main looper, including what runOnUiThread queued from
            // the background thread.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        System.out.println("languages: " + text(activity, R.id.tvlang1) + " -> " + text(activity, R.id.tvlang2));
        System.out.println("input:     " + text(activity, R.id.etInput));
        System.out.println("output:    " + text(activity, R.id.tvOutput));
        StringBuilder shown = new StringBuilder();
        // Only visible buttons are listed, by their resource entry names.
        int[] buttons = {R.id.btnToSpeach1, R.id.btnCopy, R.id.btnShare, R.id.btnAddToFavorites, R.id.btnToSpeach2};
        for (int id : buttons) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(' ').append(activity.getResources().getResourceEntryName(id));
            }
        }
        System.out.println("buttons:  " + shown);

        View screen = activity.getWindow().getDecorView();
        // Sized to the decor view as laid out during setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    private static String text(MainActivity activity, int id) {
        // Serves the edit field too, since EditText extends TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
