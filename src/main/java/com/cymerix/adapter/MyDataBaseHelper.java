/*
 * Ships a prebuilt SQLite database in the app's assets and gives access to its lyricsmaster table.
 * createDataBase copies the asset into the app's databases directory only when a read-only open of
 * that path fails. The constructor must run first, because it sets the static DB_PATH that every
 * file operation uses. getdata reads through the helper's own connection, while insertData and
 * deleteLyrics each open the file directly by path and close it again. onCreate and onUpgrade are
 * empty, so the table layout comes only from the copied asset.
 */
package com.cymerix.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MyDataBaseHelper extends SQLiteOpenHelper {
    /**
     * Static, and overwritten by each constructor with the context's real databases directory plus
     * a slash. The literal applies only before any helper has been built.
     */
    private static String DB_PATH = "/data/data/com.cymerix.lyricsworld/databases/";
    private static String DB_NAME = "mylyrics.db";
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    public MyDataBaseHelper(@Nullable Context context) {
        // Version 3 is passed to SQLiteOpenHelper, but because onCreate and onUpgrade are empty,
        // no version change alters the schema.
        super(context, DB_NAME, null, 3);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        // An existing file is kept as it is. The asset is copied only when no database opens at
        // the path.
        if (dbExist) {
            //Do Nothing
        } else {

            // Opening through the helper first creates the databases directory, so the
            // FileOutputStream below has somewhere to write. Its connection is closed before the
            // copy, so that later reads open the copied file.
            this.getReadableDatabase();
            this.close();

            try {
                this.copyDataBase();

            } catch (IOException e) {

                // A failed copy surfaces as an unchecked Error rather than as the declared
                // IOException.
                throw new Error("Error copying database");

            }
        }
    }

    /**
     * Reports whether a database opens read-only at DB_PATH + DB_NAME. A missing file raises
     * SQLiteException, which is swallowed and reported as false.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            //database does't exist yet.
        }

        // The probe connection is closed at once, and only the outcome is kept.
        if (checkDB != null)
            checkDB.close();

        return checkDB != null;
    }

    /**
     * Replaces whatever is at the target path with the asset of the same name, byte for byte.
     */
    private void copyDataBase() throws IOException {
        String outFileName = DB_PATH + DB_NAME;
        File file = new File(outFileName);
        file.delete();
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Copies in 1024-byte chunks. For example, a 2500-byte asset is written as 1024, 1024 and
        // 452 bytes, then read returns -1 and the loop ends.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Opens the copied file read-only into myDataBase. If the file cannot be opened, a toast asks
     * the user to reinstall and myDataBase keeps its previous value.
     */
    public void openDataBase() throws SQLException {
        //Open the database
        try {

            String myPath = DB_PATH + DB_NAME;

            myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteCantOpenDatabaseException ext) {
            Toast.makeText(myContext,"Database clear from stored. Please reinstall application again.",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Closes the directly opened myDataBase as well as the helper's own connection.
     */
    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns every row of lyricsmaster as a Movie, in the order SQLite yields them, or an empty
     * list for an empty table. Columns are looked up by name, so a missing column throws
     * IllegalArgumentException.
     */
    public List<Movie> getdata() {
        List<Movie> lyricsList = new ArrayList<>();

        // The helper keeps this connection open for reuse, and close() releases it.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from lyricsmaster;", null);
        while (cursor.moveToNext()) {
            Movie movie = new Movie();
            String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
            String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            String date = cursor.getString(cursor.getColumnIndexOrThrow("releasedate"));
            String year = cursor.getString(cursor.getColumnIndexOrThrow("releaseyear"));
            String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
            String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
            String lyrics = cursor.getString(cursor.getColumnIndexOrThrow("lyrics"));

            movie.setId(id);
            movie.setName(name);
            movie.setDate(date);
            movie.setYear(year);
            movie.setSongtitle(title);
            movie.setImage(image);
            movie.setSonglyrics(lyrics);

            lyricsList.add(movie);
        }
        cursor.close();

        return lyricsList;
    }

    public void insertData(String id, String name, String date, String year, String title, String image, String lyrics) {

        // Opens the file directly rather than through the helper, and closes it after the insert,
        // also when the insert fails.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        try {
            // Null values are stored as the text "null", as readers compare against it
            db.execSQL("insert into [lyricsmaster] ([id], [name], [releasedate], [releaseyear], [title], [image], [lyrics])" +
                    " values " +
                    "(?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{String.valueOf(id), String.valueOf(name), String.valueOf(date), String.valueOf(year),
                            String.valueOf(title), String.valueOf(image), String.valueOf(lyrics)});
        } finally {
            db.close();
        }
        // Reached only when the insert succeeded. A failing insert propagates its exception
        // without showing the toast.
        Toast.makeText(myContext, "Lyrics saved successfully in Offline Library.", Toast.LENGTH_LONG).show();
    }

    public void deleteLyrics(String id) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        // Binds the id as a parameter, and an id that matches no row deletes nothing without
        // error.
        db.execSQL("delete from lyricsmaster where id = ?", new Object[]{id});
        db.close();

    }
}
