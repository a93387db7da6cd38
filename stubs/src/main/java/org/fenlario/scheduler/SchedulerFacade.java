/* Stands in for the host server's scheduler service. The stand-in runs no scheduler and keeps no
 * scheduled jobs, so no resource has any. */
package org.fenlario.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SchedulerFacade {
    /** Job types scheduled on each resource. */
    private final Map<String, List<String>> jobTypes = new ConcurrentHashMap<>();

    public List<String> getResourceSchedulerJobTypes(String resourceUuid) {
        return new ArrayList<>(jobTypes.getOrDefault(resourceUuid, new ArrayList<>()));
    }

    /** Jobs of each trigger; the stand-in keeps no triggers. */
    private final Map<String, List<String>> triggerJobs = new ConcurrentHashMap<>();

    public List<String> getJobUuids(String triggerUuid) {
        return new ArrayList<>(triggerJobs.getOrDefault(triggerUuid, new ArrayList<>()));
    }
}
