package com.cymerix.lyricsworld;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cymerix.adapter.MyDataBaseHelper;

import java.io.IOException;

/**
 * Shows the lyrics that the adapters hand over in their seven extras, and saves them offline.
 */
public class LyricsDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lyrics_details);
        final Intent intent = getIntent();
        String date = intent.getStringExtra("date");
        TextView releaseDate = findViewById(R.id.releasedate);
        ((TextView) findViewById(R.id.songtitle)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.moviename)).setText("Name: " + intent.getStringExtra("name"));
        // As in the adapters, a date stored as the text "null" shows the year instead.
        if (date.equals("null")) {
            releaseDate.setText("Release Year: " + intent.getStringExtra("year"));
        } else {
            releaseDate.setText("Release Date: " + date);
        }
        ((TextView) findViewById(R.id.lyrics)).setText(intent.getStringExtra("lyrics"));
        findViewById(R.id.saveOffline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDataBaseHelper dataBaseHelper = new MyDataBaseHelper(LyricsDetailsActivity.this);
                try {
                    // The table comes from the asset, so it is installed before the first insert.
                    dataBaseHelper.createDataBase();
                } catch (IOException e) {
                    throw new Error(e);
                }
                dataBaseHelper.insertData(intent.getStringExtra("id"), intent.getStringExtra("name"),
                        intent.getStringExtra("date"), intent.getStringExtra("year"), intent.getStringExtra("title"),
                        intent.getStringExtra("image"), intent.getStringExtra("lyrics"));
            }
        });
    }
}
