/* Stands in for the host server's thread facade: chained task queues by sync signature, and
 * periodic tasks. The queues a message's running chain tasks hold go on once that message has been
 * answered with an error because its handling threw. */
package org.fenlario.core.thread;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.fenlario.header.message.Message;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ThreadFacade {
    private static final CLogger logger = Utils.getLogger(ThreadFacade.class);

    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "host-worker");
        t.setDaemon(true);
        return t;
    });
    private final ScheduledExecutorService timer = Executors.newScheduledThreadPool(2, r -> {
        Thread t = new Thread(r, "host-timer");
        t.setDaemon(true);
        return t;
    });

    private static class Queue {
        final Deque<ChainTask> pending = new ArrayDeque<>();
        int running;
    }

    private final Map<String, Queue> queues = new HashMap<>();
    /** Chain tasks that run and have not yet let their queue go on, by the handle that does. */
    private final Map<SyncTaskChain, ChainTask> running = new ConcurrentHashMap<>();

    public void submit(Runnable r) {
        pool.submit(() -> {
            try {
                r.run();
            } catch (Throwable e) {
                logger.warn("a task threw", e);
            }
        });
    }

    public void chainSubmit(ChainTask task) {
        String sig = task.getSyncSignature();
        synchronized (queues) {
            Queue q = queues.computeIfAbsent(sig, k -> new Queue());
            q.pending.add(task);
        }
        schedule(sig);
    }

    private void schedule(String sig) {
        ChainTask task;
        synchronized (queues) {
            Queue q = queues.get(sig);
            if (q == null || q.pending.isEmpty() || q.running >= Math.max(1, q.pending.peek().getSyncLevel())) {
                return;
            }
            task = q.pending.poll();
            q.running++;
        }
        AtomicBoolean over = new AtomicBoolean(false);
        SyncTaskChain chain = () -> {
            if (over.compareAndSet(false, true)) {
                running.values().remove(task);
                synchronized (queues) {
                    Queue q = queues.get(sig);
                    q.running--;
                    if (q.running == 0 && q.pending.isEmpty()) {
                        queues.remove(sig);
                    }
                }
                schedule(sig);
            }
        };
        running.put(chain, task);
        pool.submit(() -> {
            try {
                task.run(chain);
            } catch (Throwable e) {
                logger.warn(String.format("chain task[%s] threw", task.getName()), e);
                chain.next();
            }
        });
    }

    /** Lets go on the queues that running chain tasks carrying this message hold. */
    public void nextChainsOf(Message msg) {
        running.forEach((chain, task) -> {
            if (task.getBackups().contains(msg)) {
                chain.next();
            }
        });
    }

    public void submitTimeout(Runnable r, long delayMillis) {
        timer.schedule(r, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Runs the task first after delay (in the task's time unit), then at its interval. */
    @SuppressWarnings("unchecked")
    public Future<Void> submitPeriodicTask(PeriodicTask task, long delay) {
        return (Future<Void>) timer.scheduleAtFixedRate(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                logger.warn(String.format("periodic task[%s] threw", task.getName()), e);
            }
        }, delay, task.getInterval(), task.getTimeUnit());
    }

    @SuppressWarnings("unchecked")
    public Future<Void> submitPeriodicTask(PeriodicTask task) {
        return (Future<Void>) timer.scheduleAtFixedRate(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                logger.warn(String.format("periodic task[%s] threw", task.getName()), e);
            }
        }, task.getInterval(), task.getInterval(), task.getTimeUnit());
    }

    @SuppressWarnings("unchecked")
    public Future<Void> submitCancelablePeriodicTask(CancelablePeriodicTask task, long delay) {
        AtomicReference<ScheduledFuture<?>> ref = new AtomicReference<>();
        ScheduledFuture<?> f = timer.scheduleAtFixedRate(() -> {
            try {
                if (task.run() && ref.get() != null) {
                    ref.get().cancel(false);
                }
            } catch (Throwable e) {
                logger.warn(String.format("periodic task[%s] threw", task.getName()), e);
            }
        }, TimeUnit.MILLISECONDS.convert(delay, task.getTimeUnit()), TimeUnit.MILLISECONDS.convert(task.getInterval(), task.getTimeUnit()), TimeUnit.MILLISECONDS);
        ref.set(f);
        return (Future<Void>) f;
    }

}
