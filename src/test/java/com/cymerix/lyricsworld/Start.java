package com.cymerix.lyricsworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lyricsbackend.LyricsBackend;

/**
 * Starts the app as a user would: the lyrics backend stand-in serving stubs/latest.json, then
 * MainActivity under Robolectric; prints the texts that its first screen shows.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer backend = LyricsBackend.start("stubs/latest.json");
        try {
            Activity activity = Robolectric.setupActivity(MainActivity.class);
            showList(activity);
            System.out.print(texts(activity.getWindow().getDecorView()));
        } finally {
            backend.stop(0);
        }
    }

    /**
     * Runs the main thread until the list in containerView has its adapter or a toast shows.
     */
    static RecyclerView showList(Activity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.list);
        for (int i = 0; i < 200 && list.getAdapter() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    /**
     * The texts of the shown TextViews under view, one a line.
     */
    static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
