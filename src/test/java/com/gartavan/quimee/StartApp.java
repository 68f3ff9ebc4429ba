/*
 * Boots MainActivity from the package's launcher intent under Robolectric and waits for its first
 * screen to load. It then prints the toolbar title, each toolbar menu title and every visible,
 * non-empty TextView in the window. Nothing is asserted; the printed output is the result.
 */
package com.gartavan.quimee;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric (its host here) and prints what the first screen shows. Not
 * matched by Surefire's default includes; run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("Launcher intent: " + launch);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup()) {
            MainActivity activity = controller.get();
            // The quiz list comes 3.5 s after start (Robolectric's clock); its load runs on threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            // The deadline is wall-clock time. Each pass advances Robolectric's main looper by 50
            // ms of virtual time and sleeps 25 ms of real time, so background threads get a chance
            // to post back. The loop ends early once loadingBackground exists and is no longer
            // VISIBLE; after 10 s it prints whatever is showing.
            long end = System.currentTimeMillis() + 10000;
            View loading = null;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                loading = activity.findViewById(R.id.loadingBackground);
                if (loading != null && loading.getVisibility() != View.VISIBLE) {
                    break;
                }
                Thread.sleep(25);
            }
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            System.out.println("=== " + activity.getClass().getSimpleName() + " started ===");
            System.out.println("Toolbar: " + toolbar.getTitle());
            Menu menu = toolbar.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("Menu item: " + menu.getItem(i).getTitle());
            }
            System.out.println("Screen text:");
            printTexts(activity.getWindow().getDecorView(), "  ");
        }
    }

    /**
     * Walks the view tree depth-first. The early return comes before any children are visited, so
     * a non-visible view hides its whole subtree. The indent is passed down unchanged, so every
     * printed line shares the same two-space indent.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
