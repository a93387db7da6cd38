/* Stands in for the host server's factory of scheduled jobs of one type. */
package org.fenlario.scheduler;

import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;

public interface SchedulerJobFactory {
    SchedulerJob createSchedulerJob(CreateSchedulerJobDescMsg msg);

    String getJobType();
}
