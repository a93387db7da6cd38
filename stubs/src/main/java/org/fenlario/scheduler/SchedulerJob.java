/* Stands in for the host server's scheduled job: what a scheduler trigger runs on a resource. */
package org.fenlario.scheduler;

public interface SchedulerJob {
    String getType();

    String getTargetResourceUuid();

    void run();
}
