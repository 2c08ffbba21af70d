// Replacement for badoo's WeakHandler (not served by any registry): a Handler on the creating thread's looper that
// holds the posted Runnables only weakly, so a queued Runnable does not keep its owner alive; this object keeps them.
package com.badoo.mobile.util;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WeakHandler {
    private final Handler handler = new Handler();
    private final List<Runnable> posted = new ArrayList<>();

    public final boolean postDelayed(Runnable r, long delayMillis) {
        synchronized (posted) {
            posted.add(r);
        }
        return handler.postDelayed(new WeakRunnable(this, r), delayMillis);
    }

    private static class WeakRunnable implements Runnable {
        private final WeakReference<WeakHandler> owner;
        private final WeakReference<Runnable> runnable;

        WeakRunnable(WeakHandler owner, Runnable runnable) {
            this.owner = new WeakReference<>(owner);
            this.runnable = new WeakReference<>(runnable);
        }

        @Override
        public void run() {
            WeakHandler handler = owner.get();
            Runnable r = runnable.get();
            if (handler == null || r == null) {
                return;
            }
            synchronized (handler.posted) {
                handler.posted.remove(r);
            }
            r.run();
        }
    }
}
