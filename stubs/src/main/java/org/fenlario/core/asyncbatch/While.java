/* Stands in for the host server's asynchronous loop: runs a step for each item, one by one,
 * N at a time, or all at once, and calls the done completion with the errors it gathered. */
package org.fenlario.core.asyncbatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

public class While<T> {
    public interface Do<T> {
        void accept(T item, WhileCompletion completion);
    }

    private final List<T> items;
    private Do<T> consumer;
    private int parallelism = 1;

    public While(Collection<T> items) {
        this.items = new ArrayList<>(items);
    }

    public While<T> step(Do<T> consumer) {
        return step(consumer, 1);
    }

    public While<T> step(Do<T> consumer, int parallelism) {
        this.consumer = consumer;
        this.parallelism = Math.max(1, parallelism);
        return this;
    }

    /** One item at a time, in order: the next starts when the last calls done(). */
    public While<T> each(Do<T> consumer) {
        return step(consumer, 1);
    }

    public While<T> all(Do<T> consumer) {
        return step(consumer, Integer.MAX_VALUE);
    }

    public While<T> enableProgressReport(String name) {
        return this;
    }

    /** Runs the loop; the completion is told when it is over, errors or not. */
    public void run(NoErrorCompletion done) {
        run(new WhileDoneCompletion(done) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                done.done();
            }
        });
    }

    public void run(WhileDoneCompletion done) {
        ErrorCodeList errors = new ErrorCodeList();
        List<ErrorCode> causes = errors.getCauses();
        Iterator<T> it = items.iterator();
        AtomicBoolean finished = new AtomicBoolean(false);
        AtomicInteger running = new AtomicInteger(0);
        Object lock = new Object();

        class Runner {
            void finish() {
                if (finished.compareAndSet(false, true)) {
                    done.done(errors);
                }
            }

            void next() {
                T item;
                synchronized (lock) {
                    if (finished.get()) {
                        return;
                    }
                    if (!it.hasNext()) {
                        if (running.get() == 0) {
                            finish();
                        }
                        return;
                    }
                    item = it.next();
                    running.incrementAndGet();
                }
                AtomicBoolean called = new AtomicBoolean(false);
                consumer.accept(item, new WhileCompletion() {
                    @Override
                    public void done() {
                        if (called.compareAndSet(false, true)) {
                            running.decrementAndGet();
                            next();
                        }
                    }

                    @Override
                    public void allDone() {
                        if (called.compareAndSet(false, true)) {
                            running.decrementAndGet();
                            finish();
                        }
                    }

                    @Override
                    public void addError(ErrorCode error) {
                        synchronized (causes) {
                            causes.add(error);
                        }
                    }
                });
            }
        }

        Runner runner = new Runner();
        if (items.isEmpty()) {
            runner.finish();
            return;
        }
        int n = Math.min(parallelism, items.size());
        for (int i = 0; i < n; i++) {
            runner.next();
        }
    }
}
