/* Stands in for the host server's latch: calls its completion once it has been acknowledged N times. */
package org.fenlario.header.core;

import java.util.concurrent.atomic.AtomicInteger;

public class AsyncLatch implements AsyncBackup {
    private final AtomicInteger count;
    private final NoErrorCompletion completion;

    public AsyncLatch(int count, NoErrorCompletion completion) {
        this.count = new AtomicInteger(count);
        this.completion = completion;
        if (count <= 0) {
            completion.done();
        }
    }

    public void ack() {
        if (count.decrementAndGet() == 0) {
            completion.done();
        }
    }
}
