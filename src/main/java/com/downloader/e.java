package com.downloader;

import android.content.Context;

public final class e {

    /**
     * Builder defaults leave config.e false, so no executor task is queued.
     */
    public static void a(Context context) {
        f defaultConfig = new f.a().a();
        b(context, defaultConfig);
    }

    /**
     * Overwrites the shared internal settings with every field of config; a repeated call replaces
     * earlier values.
     */
    public static void b(Context context, f config) {
        com.downloader.internal.a internalConfig = com.downloader.internal.a.f;
        internalConfig.a = config.a;
        internalConfig.b = config.b;
        internalConfig.c = config.c;
        internalConfig.d = config.d;
        internalConfig.e = config.e ? new androidx.work.impl.a(context) : new com.google.android.material.shape.f();
        // The extra executor task is queued only when config.e is true.
        if (config.e) {
            com.downloader.core.a.a().a.b.execute(new com.downloader.utils.a());
        }
        com.downloader.internal.b.a();
    }
}
