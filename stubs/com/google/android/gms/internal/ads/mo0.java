// Stands in for the ads SDK's obfuscated background executors; background runs tasks on pooled threads.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class mo0 {
    public static final mo0 background = new mo0();

    private final ExecutorService pool = Executors.newCachedThreadPool();

    public ListenableFuture submit(Runnable task) {
        ListenableFutureTask<Object> job = ListenableFutureTask.create(task, null);
        pool.execute(job);
        return job;
    }
}
