/* Stands in for the host server's loop over items run as an async batch. */
package org.fenlario.core.asyncbatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;

public abstract class LoopAsyncBatch<T> {
    /** Errors the runners collected; read in done(). */
    public List<ErrorCode> errors = Collections.synchronizedList(new ArrayList<>());

    public LoopAsyncBatch(AsyncBackup one, AsyncBackup... others) {
    }

    protected abstract Collection<T> collect();

    protected abstract AsyncBatchRunner forEach(T item);

    protected abstract void done();

    /** Runs every collected item at once; done() follows the last item to finish. */
    public void start() {
        List<T> items = new ArrayList<>(collect());
        if (items.isEmpty()) {
            done();
            return;
        }
        AtomicInteger left = new AtomicInteger(items.size());
        for (T item : items) {
            forEach(item).run(new NoErrorCompletion() {
                @Override
                public void done() {
                    if (left.decrementAndGet() == 0) {
                        LoopAsyncBatch.this.done();
                    }
                }
            });
        }
    }
}
