package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's executor: runs tasks on the executor it wraps. */
public final class tr implements sz0 {
    private final Executor executor;

    public tr(Executor executor) {
        this.executor = executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
