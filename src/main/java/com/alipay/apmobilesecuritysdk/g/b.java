package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

/**
 * Runs submitted tasks one after another on a worker thread (c), off the caller's thread.
 */
public final class b
{
  private static final b a = new b();

  /** The queue; it takes nulls, which the worker skips, and locks on itself. */
  final LinkedList<Runnable> c = new LinkedList<Runnable>()
  {
    public synchronized boolean isEmpty()
    {
      return super.isEmpty();
    }

    public synchronized Runnable pollFirst()
    {
      return super.pollFirst();
    }
  };

  private boolean b = false;

  public static b a()
  {
    return a;
  }

  public void a(Runnable task)
  {
    synchronized (this.c)
    {
      this.c.addLast(task);
      if (!this.b)
      {
        this.b = true;
        new Thread(new c(this)).start();
      }
    }
  }

  /** Marks the worker finished, or starts another where a task came in as it finished. */
  static void access$100(b owner)
  {
    synchronized (owner.c)
    {
      if (owner.c.isEmpty())
        owner.b = false;
      else
        new Thread(new c(owner)).start();
    }
  }
}
