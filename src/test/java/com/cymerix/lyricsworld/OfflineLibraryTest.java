/*
 * Tests the offline library screen reached through the menu: an empty install, rows inserted
 * straight through MyDataBaseHelper, deletion behind a confirm dialog, and the toast for a
 * database that was never installed. Rows are added after a first open so that the database
 * exists, then the library is reopened to reread it.
 */
package com.cymerix.lyricsworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.cymerix.adapter.MyDataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineLibraryTest {

    static RecyclerView openOfflineLibrary(Activity activity) throws InterruptedException {
        // The menu click queues a fragment replace, which runs when showList idles the main
        // looper, so the list it finds belongs to the new fragment.
        shadowOf(activity).clickMenuItem(R.id.offlineLibrary);
        return Start.showList(activity);
    }

    @Test
    public void freshInstallIsEmptyThenListsSavedRows() throws Exception {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // The database installed from assets starts with no rows.
        assertEquals(0, openOfflineLibrary(activity).getAdapter().getItemCount());

        MyDataBaseHelper dataBaseHelper = new MyDataBaseHelper(activity);
        dataBaseHelper.insertData("1", "First", "2 June 2017", "2017", "Alpha", "a.jpg", "A");
        // A real null date, like the text "null" in the next test, shows the year.
        dataBaseHelper.insertData("2", "Second", null, "2016", "Beta", "b.jpg", "B");
        RecyclerView list = openOfflineLibrary(activity);
        assertEquals("Alpha\nName: First\nRelease Date: 2 June 2017\n", Start.texts(list.getChildAt(0)));
        assertEquals("Beta\nName: Second\nRelease Year: 2016\n", Start.texts(list.getChildAt(1)));
        assertTrue(((ImageView) list.getChildAt(1).findViewById(R.id.imgPoster)).getDrawable() instanceof TextDrawable);
    }

    @Test
    public void longPressAsksAndOnlyYesDeletes() throws Exception {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Opening the library first installs the database, so the inserts below have a table.
        openOfflineLibrary(activity);
        MyDataBaseHelper dataBaseHelper = new MyDataBaseHelper(activity);
        dataBaseHelper.insertData("1", "First", "null", "2017", "Alpha", "a.jpg", "A");
        dataBaseHelper.insertData("2", "Second", "null", "2016", "Beta", "b.jpg", "B");
        RecyclerView list = openOfflineLibrary(activity);

        list.getChildAt(0).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete it?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No keeps both rows; idling lets the dialog's click handling finish before counting.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dataBaseHelper.getdata().size());

        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After Yes, the first row, Alpha, is gone from both the list and the database, and the
        // row left is id 2.
        list = Start.showList(activity);
        assertEquals(1, list.getChildCount());
        assertEquals("Beta\nName: Second\nRelease Year: 2016\n", Start.texts(list.getChildAt(0)));
        assertEquals("2", dataBaseHelper.getdata().get(0).getId());
    }

    @Test
    public void openingAMissingDatabaseShowsAToast() {
        // A fresh application has no installed database, and openDataBase answers with a toast
        // instead of throwing.
        new MyDataBaseHelper(RuntimeEnvironment.getApplication()).openDataBase();
        assertEquals("Database clear from stored. Please reinstall application again.", ShadowToast.getTextOfLatestToast());
    }
}
