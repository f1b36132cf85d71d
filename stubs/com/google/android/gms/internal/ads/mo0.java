// Stands in for the ads SDK's obfuscated background executors; a runs tasks on pooled threads.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.b1_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public final class mo0 {
    public static final mo0 a = new mo0();

    private final ExecutorService pool = Executors.newCachedThreadPool();

    public b1_2 P0(Runnable task) {
        Job job = new Job(task);
        pool.execute(job);
        return job;
    }

    private static final class Job extends FutureTask<Object> implements b1_2<Object> {
        Job(Runnable task) {
            super(task, null);
        }
    }
}
