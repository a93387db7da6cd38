/*
 * Polls the long-job table for jobs registered with CdpLongJobTracker and hands each job that has
 * reached Canceled, Failed or Succeeded to its listener. Each pass reads the tracker's listener
 * map and queries LongJobVO rows whose uuid is registered and whose state is stable. For each row
 * it removes the listener and then calls it. The running flag skips a pass while an earlier one is
 * still active. run() sends the body through the ExceptionSafe around advice via
 * CdpLongJobTracker$1$AjcClosure1.
 */
package org.fenlario.storage.cdp;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.core.aspect.ExceptionSafeAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.ExceptionSafe;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.longjob.LongJobVO_;
import org.fenlario.header.vo.ResourceVO_;

class CdpLongJobTracker$1 implements PeriodicTask {
    /**
     * Set at the start of a pass and cleared in finally, so an exception thrown during a pass
     * cannot leave it stuck at true.
     */
    private boolean running;
    final CdpLongJobTracker tracker;
    /**
     * These three context fields are read and written by HasThreadContextAspect through the
     * inter-field getters and setters below.
     */
    public Map<String, String> threadContext;
    public List<String> threadContextStack;
    public Map<Object, Object> taskContext;

    CdpLongJobTracker$1(CdpLongJobTracker tracker) {
        this.tracker = tracker;
        // The aspect's field initialisers run before the constructor body. The finally block then
        // passes this object to the aspect's after advice even if the body throws.
        HasThreadContextAspect.
                ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        HasThreadContextAspect.
                ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        HasThreadContextAspect.
                ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        try {
            this.running = false;
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    @Override
    public TimeUnit getTimeUnit() {
        return TimeUnit.SECONDS;
    }

    @Override
    public long getInterval() {
        // The interval is in seconds, so a pass runs every 1 second under unit tests and every 7
        // seconds otherwise.
        return CoreGlobalProperty.UNIT_TEST_ON ? 1 : 7;
    }

    @Override
    public String getName() {
        return "cdp-longjob-tracker";
    }

    @ExceptionSafe
    @Override
    public void run() {
        // The body runs only through the closure, so the ExceptionSafe advice wraps every pass.
        ExceptionSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_ExceptionSafeAspect$1$e7b02747(new CdpLongJobTracker$1$AjcClosure1(new Object[]{
                this
        }));
    }

    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return threadContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(Map newValue) {
        this.threadContext = newValue;
    }

    public List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return threadContextStack;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(List newValue) {
        this.threadContextStack = newValue;
    }

    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return taskContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(Map newValue) {
        this.taskContext = newValue;
    }

    static final void run_aroundBody0(CdpLongJobTracker$1 task) {
        // keySet is a live view of the tracker's ConcurrentHashMap, so registrations made before
        // the query is built are included.
        Set<String> jobUuids = task.tracker.listeners.keySet();
        // An empty map means nothing is tracked, so the database query is skipped. A pass that is
        // already running also causes an early return.
        if (jobUuids.isEmpty() || task.running) {
            return;
        }
        try {
            task.running = true;
            // Only registered UUIDs in a stable state match, and unfinished jobs stay registered
            // for the next pass. Example: if A is Running and B is Succeeded, only B is returned
            // and removed, while A waits.
            List<LongJobVO> jobs = Q.New(LongJobVO.class)
                    .in(ResourceVO_.uuid, jobUuids)
                    .in(LongJobVO_.state, CdpLongJobTracker.stableStates)
                    .list();
            for (LongJobVO jobVO : jobs) {
                // The listener is removed before it is called, so it is dropped from the map even
                // if accept throws.
                Consumer c = task.tracker.listeners.remove(jobVO.getUuid());
                CdpLongJobTracker.logger.info(String.format("cdp job: %s, state=%s", jobVO.getUuid(), jobVO.getState()));
                c.accept(jobVO);
            }
        } finally {
            task.running = false;
        }
    }
}
