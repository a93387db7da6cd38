/* Stands in for the host server's task run at a fixed interval. */
package org.fenlario.core.thread;

import java.util.concurrent.TimeUnit;

public interface PeriodicTask extends Runnable {
    TimeUnit getTimeUnit();

    long getInterval();

    String getName();
}
