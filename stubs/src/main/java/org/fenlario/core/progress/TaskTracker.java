/* Stands in for the host server's task tracker: records the progress of a named task on a
 * resource (here: the last reported properties, kept in memory and logged). */
package org.fenlario.core.progress;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public abstract class TaskTracker {
    private static final CLogger logger = Utils.getLogger(TaskTracker.class);
    private static final Map<String, Map<String, String>> progress = new ConcurrentHashMap<>();

    protected final String resourceUuid;

    protected TaskTracker(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    protected abstract String getResourceType();

    protected abstract String getTaskName();

    public void track(String info, Map<String, String> properties) {
        Map<String, String> p = new HashMap<>(properties);
        if (info != null) {
            p.put("info", info);
        }
        progress.put(getTaskName() + "/" + resourceUuid, p);
        logger.debug(String.format("task[%s] on %s[uuid:%s]: %s", getTaskName(), getResourceType(), resourceUuid, p));
    }
}
