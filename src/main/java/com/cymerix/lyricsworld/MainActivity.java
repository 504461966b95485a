/*
 * Hosts one fragment at a time in containerView: LatestLyrics on first start, swapped for a new
 * OfflineLibrary when the menu item is picked.
 */
package com.cymerix.lyricsworld;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.cymerix.fragment.LatestLyrics;
import com.cymerix.fragment.OfflineLibrary;

/**
 * The launcher: shows the latest lyrics in containerView, and the Offline Library from the menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment already shown; adding again
        // would stack a second LatestLyrics.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.containerView, new LatestLyrics()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.offlineLibrary) {
            // Nothing goes on the back stack, so Back leaves the activity; each pick builds a
            // fresh OfflineLibrary that rereads the database.
            getSupportFragmentManager().beginTransaction().replace(R.id.containerView, new OfflineLibrary()).commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
