/*
 * Keeps a map from long-job UUID to a callback. Once the management node is ready, it starts the
 * periodic CdpLongJobTracker$1 task, which fires each callback when its job reaches Canceled,
 * Failed or Succeeded.
 */
package org.fenlario.storage.cdp;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.apache.logging.log4j.ThreadContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.longjob.LongJobState;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class CdpLongJobTracker implements LongJobTracker, ManagementNodeReadyExtensionPoint {
    static final CLogger logger = Utils.getLogger(CdpLongJobTracker.class);
    static final List<LongJobState> stableStates = Arrays.asList(LongJobState.Canceled, LongJobState.Failed, LongJobState.Succeeded);
    /**
     * Shared with the periodic task, which removes entries as jobs finish. Registration and
     * polling both use the map, so it is a concurrent map.
     */
    final ConcurrentHashMap<String, Consumer<LongJobVO>> listeners = new ConcurrentHashMap<>();

    @Autowired
    private ThreadFacade thdf;

    @Override
    public void registerLongJobListener(String jobUuid, Consumer<LongJobVO> listener) {
        // putIfAbsent keeps the first listener for a UUID, and a second registration for the same
        // UUID is ignored without logging. The api id comes from the log4j ThreadContext and can
        // be null.
        if (listeners.putIfAbsent(jobUuid, listener) == null) {
            String apiId = ThreadContext.get("api");
            logger.info(String.format("tracking cdp job: %s, api=%s", jobUuid, apiId));
        }
    }

    @Override
    public void managementNodeReady() {
        // Polling starts only here, so listeners registered before the node is ready are not
        // checked until then.
        thdf.submitPeriodicTask(new CdpLongJobTracker$1(this));
    }
}
