/* Stands in for the host server's garbage collector base: a named job, kept in memory while it is
 * pending, whose triggerNow runs until it succeeds or cancels. */
package org.fenlario.core.gc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public abstract class GarbageCollector {
    private static final CLogger logger = Utils.getLogger(GarbageCollector.class);
    /** Pending jobs by name: what the host keeps in its GC table. */
    static final Map<String, GarbageCollector> pending = new ConcurrentHashMap<>();

    public String NAME;
    public String uuid;
    protected volatile String status = "Idle";

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;

    protected abstract void triggerNow(GCCompletion completion);

    public String getStatus() {
        return status;
    }

    public static GarbageCollector getPending(String name) {
        return pending.get(name);
    }

    public boolean existedAndNotCompleted() {
        return NAME != null && pending.containsKey(NAME);
    }

    protected void saveToPending() {
        if (NAME == null) {
            NAME = getClass().getSimpleName() + "-" + System.identityHashCode(this);
        }
        pending.put(NAME, this);
        status = "Idle";
    }

    /** Runs the job once; then is called back with true when it is over (success or cancel). */
    protected void runTrigger(java.util.function.Consumer<Boolean> over) {
        status = "Processing";
        triggerNow(new GCCompletion() {
            @Override
            public void success() {
                status = "Done";
                pending.remove(NAME);
                over.accept(true);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                status = "Idle";
                logger.warn(String.format("garbage collector[%s] failed: %s", NAME, errorCode));
                over.accept(false);
            }

            @Override
            public void cancel() {
                status = "Cancelled";
                pending.remove(NAME);
                over.accept(true);
            }
        });
    }
}
