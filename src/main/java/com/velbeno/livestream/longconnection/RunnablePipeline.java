/*
 * Runs posted tasks one at a time on a single pooled thread. The loop polls a FIFO queue and,
 * after each poll, scans a separate list for delayed tasks whose time has come. Producers on any
 * thread call post, postDelayed or postAtTime, and the loop thread consumes the tasks. status
 * moves from IDLE to WAIT on start, to RUNNING when the loop begins, and back to IDLE whenever the
 * loop exits. stop only sets a flag that is checked between passes, and once it is set, start
 * always throws.
 */
package com.velbeno.livestream.longconnection;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

import threadpool.ThreadPools;

/**
 * 流水线：在单个循环中按提交顺序逐个执行任务，并执行到期的定时任务。
 * <p>
 * <code>start()</code>方法只能调用一次，除非循环因任务抛出异常或被中断而退出；<code>stop()</code>调用后循环在当前任务结束后退出。
 */
public class RunnablePipeline {

    static ExecutorService executor = ThreadPools.getExecutor();

    volatile boolean stopped;

    final Queue<Runnable> taskQueue = new LinkedBlockingQueue<>();

    final Queue<ScheduledTask> delayedTasks = new LinkedBlockingQueue<>();

    volatile Status status = Status.IDLE;

    Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (status == Status.WAIT) {
                status = Status.RUNNING;
            }
            try {
                // Checked once per pass, so stop takes effect only after the current task and the
                // delayed scan have finished.
                while (status == Status.RUNNING && !stopped) {
                    Runnable poll = taskQueue.poll();
                    if (poll == null) {
                        try {
                            // An empty queue sleeps 10 ms per pass, so a delayed task can fire up
                            // to about 10 ms late, or later if an immediate task runs long. For
                            // example, a task due at 5200 whose pass comes at 5195 fires on the
                            // next pass, near 5205.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // Interruption ends the loop; the finally block still resets status to
                            // IDLE.
                            return;
                        }
                    } else {
                        // A task that throws escapes the loop and ends it, and the exception
                        // surfaces through the Future returned by start.
                        poll.run();
                    }
                    // 执行时间已到的定时任务。
                    synchronized (delayedTasks) {
                        Iterator<ScheduledTask> it = delayedTasks.iterator();
                        while (it.hasNext()) {
                            ScheduledTask task = it.next();
                            if (SystemClock.elapsedRealtime() >= task.runAtMillis) {
                                // The task is removed before it runs, so it runs at most once even
                                // if it throws.
                                it.remove();
                                task.run();
                            }
                        }
                    }
                }
            } finally {
                status = Status.IDLE;
            }
        }
    };

    public Status getStatus() {
        return status;
    }

    public void post(Runnable runnable) {
        // The queue is unbounded, so add never blocks, and tasks run in the order they were
        // posted.
        taskQueue.add(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        // For example, elapsedRealtime 5000 with a delay of 200 schedules the task at 5200.
        postAtTime(runnable, SystemClock.elapsedRealtime() + delayMillis);
    }

    public Future start() {
        if (stopped || status != Status.IDLE) {
            throw new IllegalStateException("Should not start a RunnablePipeline twice");
        }
        status = Status.WAIT;
        return executor.submit(loop);
    }

    public void cancel(Runnable runnable) {
        // Removes only the first matching immediate task; a task the loop has already taken is
        // unaffected.
        taskQueue.remove(runnable);
        synchronized (delayedTasks) {
            Iterator<ScheduledTask> iterator = delayedTasks.iterator();
            while (iterator.hasNext()) {
                ScheduledTask next = iterator.next();
                if (runnable == next.task) {
                    iterator.remove();
                    // Stops at the first scheduled copy, so if a runnable was scheduled more than
                    // once, the later copies remain.
                    break;
                }
            }
        }
    }

    /**
     * runAtMillis is compared with SystemClock.elapsedRealtime(), not uptime.
     */
    public void postAtTime(Runnable runnable, long runAtMillis) {
        synchronized (delayedTasks) {
            delayedTasks.add(new ScheduledTask(runnable, runAtMillis));
        }
    }

    public void stop() {
        stopped = true;
    }

    public enum Status {
        IDLE, WAIT, RUNNING
    }

    static class ScheduledTask implements Runnable {
        long runAtMillis;
        Runnable task;

        ScheduledTask(Runnable task, long runAtMillis) {
            this.runAtMillis = runAtMillis;
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
