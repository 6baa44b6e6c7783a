/*
 * Worker that takes tasks from the front of the owner's queue and runs each non-null one until the
 * queue is empty; an exception stops the loop, and b.workerFinished is called in every case.
 */
package com.alipay.apmobilesecuritysdk.g;

final class c
  implements Runnable
{
  final b owner;

  c(b owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    try
    {
      android.os.Process.setThreadPriority(0);
      while (!this.owner.queue.isEmpty())
      {
        Runnable task = this.owner.queue.pollFirst();
        if (task != null)
          task.run();
      }
    }
    catch (Exception e)
    {
      return;
    }
    finally
    {
      b.workerFinished(this.owner);
    }

  }
}
