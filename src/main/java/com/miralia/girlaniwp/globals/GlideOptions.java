package com.miralia.girlaniwp.globals;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type that GlideRequests keeps as its default options.
 */
public final class GlideOptions extends RequestOptions {
}
