/*
 * Checks the first screen against a local HTTP server that serves stubs/latest.json on a fixed
 * port, and the toast shown when no server answers.
 */
package com.cymerix.lyricsworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lyricsbackend.LyricsBackend;

@RunWith(RobolectricTestRunner.class)
public class LatestLyricsTest {

    @Test
    public void firstScreenListsTheBackendsLatestLyricsThroughTheNativeKeys() throws Exception {
        HttpServer backend = LyricsBackend.start("stubs/latest.json");
        try {
            RecyclerView list = Start.showList(Robolectric.setupActivity(MainActivity.class));
            // Three rows from the data file; the second shows Release Year, the form the adapters
            // use when the date is "null".
            assertEquals(3, list.getChildCount());
            assertEquals("Sunrise Over the Hills\nName: Morning Road\nRelease Date: 12 March 2019\n",
                    Start.texts(list.getChildAt(0)));
            assertEquals("Neon Rain\nName: City Lights\nRelease Year: 2018\n", Start.texts(list.getChildAt(1)));
            assertTrue(((ImageView) list.getChildAt(2).findViewById(R.id.imgPoster)).getDrawable() instanceof TextDrawable);
        } finally {
            // Stopping frees port 8765, which the next test's server must bind again.
            backend.stop(0);
        }
    }

    @Test
    public void unreachableBackendShowsAToast() throws Exception {
        // No server is started, so the connection fails, fetchLatest returns null and only the
        // toast appears; the list keeps no adapter.
        RecyclerView list = Start.showList(Robolectric.setupActivity(MainActivity.class));
        assertEquals("Latest lyrics could not be loaded.", ShadowToast.getTextOfLatestToast());
        assertNull(list.getAdapter());
    }
}
