/*
 * Serial executor. a(Runnable) appends under the queue's lock and starts a thread running c only
 * when running is false. workerFinished takes the same lock and either clears running or starts
 * another such thread. Because the flag changes only under that lock, a task added while a worker
 * is finishing still gets a thread.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

/**
 * Runs submitted tasks one after another on a worker thread (c), off the caller's thread.
 */
public final class b
{
  private static final b INSTANCE = new b();

  /** The queue; it takes nulls, which the worker skips, and locks on itself. */
  final LinkedList<Runnable> queue = new LinkedList<Runnable>()
  {
    // Synchronized on the list itself, which is the same monitor that a and workerFinished lock,
    // so a poll cannot interleave with an add.
    public synchronized boolean isEmpty()
    {
      return super.isEmpty();
    }

    public synchronized Runnable pollFirst()
    {
      return super.pollFirst();
    }
  };

  /**
   * Guarded by the queue's monitor, not by this. It stays true from thread start until
   * workerFinished finds the queue empty.
   */
  private boolean running = false;

  public static b a()
  {
    return INSTANCE;
  }

  public void a(Runnable task)
  {
    synchronized (this.queue)
    {
      this.queue.addLast(task);
      if (!this.running)
      {
        this.running = true;
        new Thread(new c(this)).start();
      }
    }
  }

  /** Marks the worker finished, or starts another where a task came in as it finished. */
  static void workerFinished(b owner)
  {
    synchronized (owner.queue)
    {
      if (owner.queue.isEmpty())
        owner.running = false;
      else
        new Thread(new c(owner)).start();
    }
  }
}
