/*
 * Shows an error screen by adding an ErrorFragment to the browse frame and a spinner fragment to a
 * separate container, then removing the spinner three seconds later. onCreate creates the
 * main-thread handler before calling showFragments, because showFragments posts the delayed
 * removal task to it. onDestroy clears every pending callback, so the removal task does not run
 * after teardown. The task holds the activity only weakly, so a queued task does not keep a
 * destroyed activity alive.
 */
package com.galsario.afarinak.tv.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsario.afarinak.tv.R;
import com.galsario.afarinak.tv.fragments.ErrorFragment;

import java.lang.ref.WeakReference;

/**
 * This class shows an error screen with {@link ErrorFragment}.
 */
public class BrowseErrorActivity extends FragmentActivity {
    /**
     * The delayed task reads this field to find which fragment to remove, so showFragments must
     * set it before posting the task.
     */
    public SpinnerFragment spinnerFragment;
    public ErrorFragment errorFragment;
    public Handler handler;

    /**
     * Builds a ProgressBar in code instead of inflating a layout; it is 100 by 100 pixels and
     * centred only when the container is a FrameLayout, and otherwise it keeps the parent's
     * default parameters.
     */
    public static class SpinnerFragment extends Fragment {
        @Override
        public View onCreateView(
                LayoutInflater inflater,
                ViewGroup container,
                Bundle savedInstanceState) {
            ProgressBar progressBar = new ProgressBar(container.getContext());
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(100, 100, Gravity.CENTER);
                progressBar.setLayoutParams(layoutParams);
            }
            return progressBar;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On the thread that runs onCreate, this is the main looper, so the delayed task runs on
        // the UI thread, where fragment transactions are allowed.
        handler = new Handler(Looper.myLooper());
        showFragments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every queued callback and message, including a ShowFragmentsTask
        // that has not fired yet.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void showFragments() {
        errorFragment = new ErrorFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.browse_frame, errorFragment)
                .commit();
        spinnerFragment = new SpinnerFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.spinner_fragment, spinnerFragment)
                .commit();
        // After 3000 ms the task removes only the spinner, and the error fragment stays on screen.
        handler.postDelayed(
                new ShowFragmentsTask(this),
                3000);
    }

    private static class ShowFragmentsTask implements Runnable {
        /**
         * This is a weak reference, so it does not stop the activity from being garbage collected
         * while the task waits in the queue.
         */
        WeakReference<BrowseErrorActivity> ref;

        ShowFragmentsTask(BrowseErrorActivity activity) {
            ref = new WeakReference<>(activity);
        }
        @Override
        public void run() {
            BrowseErrorActivity activity = ref.get();
            // If the activity has already been collected, the task does nothing.
            if (activity != null) {
                // Removes the spinner that showFragments added; the activity may have saved its
                // state by then.
                activity.getSupportFragmentManager().beginTransaction()
                        .remove(activity.spinnerFragment)
                        .commitAllowingStateLoss();
            }
        }
    }
}
