/*
 * Builds the library list on the main thread: the helper installs the database if needed, opens
 * it, hands every row from getdata to OfflineMovieAdapter, and closes it. createDataBase must come
 * before openDataBase, since opening a missing database only shows a toast, as OfflineLibraryTest
 * checks.
 */
package com.cymerix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymerix.adapter.MyDataBaseHelper;
import com.cymerix.adapter.OfflineMovieAdapter;
import com.cymerix.lyricsworld.R;

import java.io.IOException;

/**
 * Lists the lyrics saved in the offline database, installing it from assets on first use.
 */
public class OfflineLibrary extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyDataBaseHelper dataBaseHelper = new MyDataBaseHelper(getActivity());
        try {
            dataBaseHelper.createDataBase();
        } catch (IOException e) {
            // A failed install becomes an Error, ending the app instead of showing an empty list.
            throw new Error(e);
        }
        dataBaseHelper.openDataBase();
        recyclerView.setAdapter(new OfflineMovieAdapter(dataBaseHelper.getdata(), getActivity()));
        dataBaseHelper.close();
        return recyclerView;
    }
}
