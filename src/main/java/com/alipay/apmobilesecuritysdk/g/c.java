package com.alipay.apmobilesecuritysdk.g;

final class c
  implements Runnable
{
  final b a;

  c(b owner)
  {
    this.a = owner;
  }

  /**
   * Drains the owner's queue at normal priority until it is empty, skipping null entries. An
   * exception ends the drain early, and the finally call to the owner runs on both paths.
   */
  public final void run()
  {
    try
    {
      android.os.Process.setThreadPriority(0);
      while (!this.a.c.isEmpty())
      {
        Runnable localRunnable = (Runnable)this.a.c.pollFirst();
        if (localRunnable != null)
          localRunnable.run();
      }
    }
    catch (Exception localException)
    {
      return;
    }
    finally
    {
      b.access$100(this.a);
    }

  }
}
