/*
 * Tests the path from a tapped row to LyricsDetailsActivity, and from its Save Offline button into
 * the offline library. tapRow follows the click through the progress dialog and the ad callback to
 * the started intent. The second test round-trips all seven extras through the database and back
 * out of a library row.
 */
package com.cymerix.lyricsworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import lyricsbackend.LyricsBackend;

@RunWith(RobolectricTestRunner.class)
public class LyricsDetailsTest {

    /**
     * Taps the row at position, lets the ad stand-in fail, and opens the details screen that the
     * tap started.
     */
    static Activity tapRow(Activity activity, RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        Dialog progressDialog = ShadowDialog.getLatestDialog();
        assertTrue(progressDialog.isShowing());
        assertEquals("Processing...", shadowOf(progressDialog).getTitle());
        // Idling runs the ad failure callback posted by loadAd; only after it is the dialog gone
        // and the details intent started.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progressDialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LyricsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the details screen is
        // built from the recorded intent.
        return Robolectric.buildActivity(LyricsDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void tapOnALatestRowOpensItsLyrics() throws Exception {
        HttpServer backend = LyricsBackend.start("stubs/latest.json");
        try {
            Activity activity = Robolectric.setupActivity(MainActivity.class);
            Activity details = tapRow(activity, Start.showList(activity), 1);
            // The button text Save Offline is collected too, and the lyrics keep their line break.
            assertEquals("Neon Rain\nName: City Lights\nRelease Year: 2018\nSave Offline\n"
                    + "Neon rain on the window,\nthe city never sleeps.\n", Start.texts(details.findViewById(android.R.id.content)));
        } finally {
            backend.stop(0);
        }
    }

    @Test
    public void saveListsTheLyricsInTheOfflineLibrary() throws Exception {
        // All seven extras are set, because the activity reads each one and calls equals on date.
        Intent intent = new Intent().putExtra("id", "7").putExtra("name", "Album").putExtra("date", "1 May 2021")
                .putExtra("year", "2021").putExtra("title", "Song").putExtra("lyrics", "Words").putExtra("image", "song.jpg");
        Robolectric.buildActivity(LyricsDetailsActivity.class, intent).setup().get().findViewById(R.id.saveOffline).performClick();
        assertEquals("Lyrics saved successfully in Offline Library.", ShadowToast.getTextOfLatestToast());

        // A new MainActivity in the same test sees the row just saved, and its library holds only
        // that row, so it is child 0.
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = OfflineLibraryTest.openOfflineLibrary(activity);
        assertEquals("Song\nName: Album\nRelease Date: 1 May 2021\n", Start.texts(list.getChildAt(0)));
        Intent reopened = tapRow(activity, list, 0).getIntent();
        // Each key passed through the database and back must come out unchanged, which catches
        // columns swapped between insertData and getdata.
        for (String key : new String[]{"id", "name", "date", "year", "title", "lyrics", "image"}) {
            assertEquals(key, intent.getStringExtra(key), reopened.getStringExtra(key));
        }
    }
}
