/* Stands in for the host server's periodic task that ends itself by returning true. */
package org.fenlario.core.thread;

import java.util.concurrent.TimeUnit;

public abstract class CancelablePeriodicTask {
    protected CancelablePeriodicTask() {
    }

    /** The objects the task carries along, as the host's completions do. */
    protected CancelablePeriodicTask(org.fenlario.header.core.AsyncBackup one, org.fenlario.header.core.AsyncBackup... others) {
    }

    public abstract boolean run();

    public abstract TimeUnit getTimeUnit();

    public abstract long getInterval();

    public abstract String getName();
}
