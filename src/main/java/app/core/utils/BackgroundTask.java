/*
 * Runs runInBackground on a new thread, then posts onFinished to the activity's UI thread.
 * cancelTask only sets a flag, so the background work still runs to its end, but the flag is
 * checked on the UI thread just before onFinished.
 */
package app.core.utils;

import android.app.Activity;

/**
 * Work that runs off the UI thread, then reports on the UI thread. A cancelled task's onFinished
 * doesn't run, so only the newest task writes its result.
 */
public abstract class BackgroundTask {

    private final Activity activity;
    /**
     * volatile, so a cancel set on one thread is seen by the check on the UI thread.
     */
    private volatile boolean cancelled;

    public BackgroundTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void runInBackground();

    public abstract void onFinished();

    public void start() {
        new Thread(() -> {
            runInBackground();
            activity.runOnUiThread(() -> {
                if (!cancelled) {
                    onFinished();
                }
            });
        }).start();
    }

    public void cancelTask() {
        cancelled = true;
    }
}
