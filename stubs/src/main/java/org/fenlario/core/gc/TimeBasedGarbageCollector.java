/* Stands in for the host server's time-triggered garbage collector: after each interval the job runs,
 * again and again until it succeeds or cancels. The "gc" service can also run it at once. */
package org.fenlario.core.gc;

import java.util.concurrent.TimeUnit;

public abstract class TimeBasedGarbageCollector extends GarbageCollector {
    protected long interval;

    public void submit(Long interval, TimeUnit unit) {
        this.interval = unit.toMillis(interval);
        if (saveToPending()) {
            schedule();
        }
    }

    public void deduplicateSubmit(Long interval, TimeUnit unit) {
        if (existedAndNotCompleted()) {
            return;
        }
        submit(interval, unit);
    }

    private void schedule() {
        thdf.submitTimeout(() -> {
            // a job already run to its end (triggered by hand) is not run again
            if (!existedAndNotCompleted()) {
                return;
            }
            runTrigger(over -> {
                if (!over) {
                    schedule();
                }
            });
        }, interval);
    }
}
