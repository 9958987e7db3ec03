/*
 * Shows a list dialog that writes the given bitmap as the home-screen wallpaper, the lock-screen
 * wallpaper, or both. The constructor stores the hosting WallpaperDetail activity, the bitmap and
 * a Snackbar anchor view, and every later step reads these fields. A tapped item posts a call to
 * one of the setOurWall overloads on the main looper, and that call goes through WallpaperManager.
 * An instance built with no arguments has a null bitmap and closes itself in onCreate. show
 * commits with state loss, and only to a live activity on API 17+, while onDetach clears the
 * framework's child fragment manager field through reflection.
 */
package com.miralia.girlaniwp.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.miralia.girlaniwp.R;
import com.miralia.girlaniwp.activities.WallpaperDetail;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Dialog that applies the bitmap as the home, lock or both wallpapers. The constructor takes
 * arguments, so the lint check for fragment constructors is suppressed; the framework recreates the
 * dialog through the no-argument one.
 */
@SuppressLint("ValidFragment")
public class WallpaperSelectDialog extends DialogFragment {
    /**
     * Cast from the constructor argument, so passing any other Context type throws
     * ClassCastException at construction; it also feeds WallpaperManager, the Toasts, the dialog
     * builder and the isDestroyed check in show.
     */
    WallpaperDetail context;
    /**
     * Bitmap written as wallpaper; null here marks an instance the framework recreated, which
     * onCreate closes.
     */
    Bitmap resource;
    private boolean sentToSettings = false;

    private SharedPreferences permissionStatus;
    private static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;

    private static int SHARE_BUTTON_PRESSED = 1;
    private static int USE_AS_BUTTON_PRESSED = 2;

    private static int DECIDE_WHICH_BUTTON_PRESSED = 0;
    private static final int REQUEST_PERMISSION_SETTING = 101;

    /**
     * Anchor for the Snackbars shown after a successful set on API 24+.
     */
    View view;
    public WallpaperSelectDialog(Context context,Bitmap resource, View view) {
        this.context = (WallpaperDetail) context;
        this.resource = resource;
        this.view=view;
    }

    /**
     * Used when the framework restores the fragment; every field stays null, so onCreate dismisses
     * it.
     */
    public WallpaperSelectDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework, the dialog has no bitmap to set, so it closes.
        if (resource == null) {
            // Turning dialog mode off before dismiss keeps the framework from calling
            // onCreateDialog, which would build an AlertDialog with the null context.
            setShowsDialog(false);
            dismiss();
        }
    }

    /**
     * On API 24+, set == 1 targets the home screen and any other value targets the lock screen.
     * Below 24, set is ignored and the single wallpaper is replaced. snack is a string resource
     * id. On IOException a Toast says the wallpaper was not set.
     */
    private void setOurWall(int set,int snack){
        // The setBitmap overload taking a target flag exists only from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (set == 1) { // home screen
                try {
                    // A null crop hint uses the whole bitmap, and true lets the system back up the
                    // wallpaper.
                    WallpaperManager.getInstance(context).setBitmap(resource,null,true,WallpaperManager.FLAG_SYSTEM);
                    Snackbar.make(view,snack,Snackbar.LENGTH_SHORT).show();

                }  catch (IOException e1) {
                    e1.printStackTrace();
                    Toast.makeText(context, "Wallpaper could not be set",Toast.LENGTH_SHORT).show();
                }
            }
            else{
                try {
                    WallpaperManager.getInstance(context).setBitmap(resource,null,true,WallpaperManager.FLAG_LOCK);
                    Snackbar.make(view,snack,Snackbar.LENGTH_SHORT).show();

                }   catch (IOException e1) {
                    e1.printStackTrace();
                    Toast.makeText(context, "Wallpaper could not be set",Toast.LENGTH_SHORT).show();
                }
            }
        }
        else{
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
            try {
                myWallpaperManager.setBitmap(resource);
                // This branch never uses snack; success shows a fixed Toast instead of the
                // Snackbar.
                Toast.makeText(context, "Wallpaper Set Successfully",Toast.LENGTH_SHORT).show();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Wallpaper could not be set",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets both targets in sequence. If the home screen call throws, the lock screen is left
     * unchanged and a Toast says the wallpaper was not set.
     */
    private void setOurWall(int snack){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // Home is set before lock, so if only the lock call throws, the home screen has
                // already changed while the Toast still reports failure.
                WallpaperManager.getInstance(context).setBitmap(resource,null,true,WallpaperManager.FLAG_SYSTEM);
                WallpaperManager.getInstance(context).setBitmap(resource,null,true,WallpaperManager.FLAG_LOCK);
                Snackbar.make(view,snack,Snackbar.LENGTH_SHORT).show();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Wallpaper could not be set",Toast.LENGTH_SHORT).show();
            }
        }
        else{
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
            try {
                myWallpaperManager.setBitmap(resource);
                Toast.makeText(context, "Wallpaper Set Successfully",Toast.LENGTH_SHORT).show();

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(context, "Wallpaper could not be set",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The options come from R.array.set_wallpaper_options, and their order fixes the switch
        // below: index 0 is home, 1 is lock, 2 is both; any other index does nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
                .setTitle(R.string.set_wallpaper)
                .setItems(R.array.set_wallpaper_options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        switch (which) {
                            case 0:
                                // Posting defers the wallpaper write until after the click handler
                                // returns and the list dialog closes. setBitmap still runs on the
                                // main thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        setOurWall(1,R.string.home_set);
                                    }
                                });
                                break;
                            case 1:
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 2 reaches the lock-screen branch because setOurWall
                                        // treats every value except 1 as lock.
                                        setOurWall(2,R.string.lock_screen_set);
                                    }
                                });
                                break;

                            case 2:
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The single-argument overload sets home and lock
                                        // together.
                                        setOurWall(R.string.both_set);
                                    }
                                });
                                break;
                        }
                    }
                });
        return builder.create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Resolved once per class load; it stays null if the field is absent, and onDetach then skips
     * the reset.
     */
    private static final Field sChildFragmentManagerField;
    static {
        Field f = null;
        try {
            // Looked up on the framework Fragment class, where the field is declared, not on this
            // subclass.
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Log.e("Ads", "Error getting mChildFragmentManager field", e);
        }
        sChildFragmentManagerField = f;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Unlike DialogFragment.show, this commits with commitAllowingStateLoss, so a call after
        // the activity has saved its state does not throw, though the transaction is not kept if
        // state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // isDestroyed() is available since API 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // With a null or destroyed activity nothing is committed and no dialog appears.
            if (context != null && !context.isDestroyed()) {
                ft.commitAllowingStateLoss();
            }
        }
        else {
            try {
                // Below API 17 there is no isDestroyed check, so the commit is tried and any
                // exception is logged.
                ft.commitAllowingStateLoss();
            }
            catch(Exception ex){
                Log.e("exception",ex.getMessage());
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (sChildFragmentManagerField != null) {
            try {
                // Nulls the reflected child fragment manager after detach, so the detached
                // fragment no longer references the manager from its old host.
                sChildFragmentManagerField.set(this, null);
            } catch (Exception e) {
                Log.e("Ads", "Error setting mChildFragmentManager field", e);
            }
        }
    }
}
