/*
 * Records the current thread on its owner task, then runs that task's work.
 */
package app.net.ads;

public final class ThreadRunner implements Runnable {
  public final ThreadBoundTask owner;

  public ThreadRunner(ThreadBoundTask task) {
    owner = task;
  }

  @Override
  public final void run() {
    owner.thread = Thread.currentThread();
    owner.runTask();
  }
}
