/*
 * Exercises the singleton b with real threads. Each task records its name in ran, tagged @caller
 * if it ran on the test thread. Latches with five-second timeouts wait for the tasks.
 */
package com.alipay.apmobilesecuritysdk.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskQueueTest {
	private final List<String> ran = new CopyOnWriteArrayList<String>();
	private final Thread caller = Thread.currentThread();

	private Runnable task(final String name, final CountDownLatch done) {
		return () -> {
			ran.add(name + (Thread.currentThread() == caller ? "@caller" : ""));
			done.countDown();
		};
	}

	@Test
	public void tasksRunInOrderOffTheCallersThreadSkippingNull() throws Exception {
		CountDownLatch done = new CountDownLatch(3);
		b.a().a(task("1", done));
		b.a().a(null);
		b.a().a(task("2", done));
		b.a().a(task("3", done));
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// The null submitted between 1 and 2 must be skipped without breaking order, and no entry
		// may carry @caller.
		assertEquals(List.of("1", "2", "3"), ran);

		// The pause lets the worker finish and clear its flag, so task 4 checks that a fresh
		// worker starts after the queue went idle.
		Thread.sleep(100);
		CountDownLatch again = new CountDownLatch(1);
		b.a().a(task("4", again));
		assertTrue(again.await(5, TimeUnit.SECONDS));
	}

	@Test
	public void throwingTaskDoesNotStopLaterSubmissions() throws Exception {
		CountDownLatch thrown = new CountDownLatch(1);
		b.a().a(() -> {
			thrown.countDown();
			throw new IllegalStateException("task failed");
		});
		assertTrue(thrown.await(5, TimeUnit.SECONDS));
		// After the throwing task's thread has ended, a later submission must still start a worker
		// and run. ran holds only its entry because the throwing task adds none.
		Thread.sleep(100);
		CountDownLatch done = new CountDownLatch(1);
		b.a().a(task("after", done));
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(List.of("after"), ran);
	}
}
