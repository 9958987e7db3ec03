package com.miralia.girlaniwp.globals;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point for GlideRequests. Glide builds them through the factory of
 * com.bumptech.glide.GeneratedAppGlideModuleImpl, so the cast holds.
 */
public final class GlideApp {
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
