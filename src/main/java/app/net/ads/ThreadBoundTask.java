package app.net.ads;

import com.google.android.gms.internal.ads.mo0;

public abstract class ThreadBoundTask {
  /**
   * volatile so the thread set by the runner is visible to other threads reading this field.
   */
  public volatile Thread thread;

  /**
   * One runner per task, holding a reference back to it.
   */
  public final Runnable runnable = new ThreadRunner(this);

  public abstract void runTask();

  /**
   * Sets the thread bound to the given task.
   *
   * @param task {@link ThreadBoundTask} to update
   * @param thread The {@link Thread} that should be set
   */
  public static void bindThread(ThreadBoundTask task, Thread thread) {
    task.thread = thread;
  }

  /**
   * Submits the task's runnable to the background executor.
   */
  public com.google.common.util.concurrent.ListenableFuture submitToExecutor() {
    return mo0.background.submit(this.runnable);
  }
}
