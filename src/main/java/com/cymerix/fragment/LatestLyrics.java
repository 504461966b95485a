/*
 * Shows the newest lyrics fetched over HTTP: onCreateView returns an empty RecyclerView at once, a
 * background thread runs fetchLatest, and the result is posted back to the main looper. There it
 * becomes a LatestMovieAdapter, or a toast when fetchLatest returned null. The runnables capture
 * the view and context, so the list gets its adapter only after the post runs, which
 * Start.showList in the tests waits for.
 */
package com.cymerix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerix.adapter.GetKeys;
import com.cymerix.adapter.LatestMovieAdapter;
import com.cymerix.adapter.Movie;
import com.cymerix.lyricsworld.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The first screen: fetches the latest lyrics from the backend that GetKeys names, off the main
 * thread, and lists them with LatestMovieAdapter.
 */
public class LatestLyrics extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Taken on the main thread before the thread starts, so the adapter and the toast both use
        // the activity the fragment had at creation.
        final Context context = getActivity();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Movie> latestMovieList = fetchLatest();
                // Views may only be changed on the main thread, hence the post. An empty list is
                // not a failure: it still gets an adapter, just with no rows.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (latestMovieList == null) {
                            Toast.makeText(context, "Latest lyrics could not be loaded.", Toast.LENGTH_LONG).show();
                        } else {
                            recyclerView.setAdapter(new LatestMovieAdapter(latestMovieList, context));
                        }
                    }
                });
            }
        }).start();
        return recyclerView;
    }

    /**
     * Returns null when the backend refuses the request or cannot be reached.
     */
    private static List<Movie> fetchLatest() {
        try {
            GetKeys key = new GetKeys();
            HttpURLConnection connection = (HttpURLConnection) new URL(key.getUrl()).openConnection();
            // The local backend used by the tests answers 401 unless this header matches its
            // credential; getInputStream then throws IOException, so the call ends in null.
            connection.setRequestProperty("Authorization", key.getAuString());
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            JSONArray items = new JSONArray(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            List<Movie> latestMovieList = new ArrayList<>();
            // One object lacking any of the seven keys throws JSONException and discards the whole
            // list, not just that item.
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                Movie movie = new Movie();
                movie.setId(item.getString("id"));
                movie.setName(item.getString("name"));
                movie.setDate(item.getString("releasedate"));
                movie.setYear(item.getString("releaseyear"));
                movie.setSongtitle(item.getString("title"));
                movie.setImage(item.getString("image"));
                movie.setSonglyrics(item.getString("lyrics"));
                latestMovieList.add(movie);
            }
            return latestMovieList;
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
