/*
 * Shows the favourite wallpapers in a RecyclerView built in code and bound to
 * MainActivity.favoriteData itself. Each refresh rebuilds the parallel viewTypes list so that its
 * length matches that list.
 */
package com.miralia.girlaniwp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miralia.girlaniwp.activities.MainActivity;
import com.miralia.girlaniwp.adapter.WallpaperAdapter;
import com.miralia.girlaniwp.globals.AdapterCallback;

import java.util.ArrayList;

/**
 * Lists MainActivity.favoriteData with the same adapter as the wallpapers tab.
 */
public class FavoritesFragment extends Fragment implements AdapterCallback {
    /**
     * Static, so the static refresh reaches the adapter of the latest created view; both are
     * shared by every instance.
     */
    private static final ArrayList<String> viewTypes = new ArrayList<>();
    private static WallpaperAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WallpaperAdapter(getContext(), MainActivity.favoriteData, viewTypes, this);
        refreshFavouriteList();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Gives the list one row per favorite after favoriteData has changed.
     */
    public static void refreshFavouriteList() {
        viewTypes.clear();
        // One Wallpaper type per favourite, as this list has no native slots.
        for (int i = 0; i < MainActivity.favoriteData.size(); i++) {
            viewTypes.add("Wallpaper");
        }
        // Needs adapter, so it must not run before onCreateView has set it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View v, int position) {
        // No native slots here, so position indexes favoriteData directly.
        MainActivity.shareWallpaper(getContext(), MainActivity.favoriteData.get(position));
    }
}
