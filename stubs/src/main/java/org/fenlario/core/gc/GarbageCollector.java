/* Stands in for the host server's garbage collector base: a named job, kept in memory while it is
 * pending and recorded with its status and kept fields (GarbageCollectorVO), whose triggerNow runs
 * until it succeeds or cancels; a job submitted under the name of a pending one is that job. A job
 * recorded before this start is made again from its record (an event-based one then waits for its
 * events again). */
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

    /** Runs the pending job with this uuid at once, then calls back; false when no such job is pending. */
    public static boolean runNow(String uuid, Runnable then) {
        for (GarbageCollector gc : pending.values()) {
            if (uuid.equals(gc.uuid)) {
                gc.runTrigger(over -> then.run());
                return true;
            }
        }
        return false;
    }

    /** Makes the job of an idle record pending again, with the fields it keeps, as the host does with
     * the jobs left from before it started (an event-based one waits for its events again); a job
     * pending already, or no such record, is left alone. */
    public static void loadRecord(GarbageCollectorVO vo) {
        if (vo == null || !"Idle".equals(vo.getStatus()) || pending.containsKey(vo.getName())) {
            return;
        }
        try {
            GarbageCollector gc = (GarbageCollector) Class.forName(vo.getRunnerClass()).getDeclaredConstructor().newInstance();
            com.google.gson.JsonObject context = com.google.gson.JsonParser.parseString(vo.getContext()).getAsJsonObject();
            for (java.lang.reflect.Field f : keptFields(gc.getClass())) {
                f.set(gc, new com.google.gson.Gson().fromJson(context.get(f.getName()), f.getGenericType()));
            }
            gc.NAME = vo.getName();
            gc.uuid = vo.getUuid();
            pending.put(gc.NAME, gc);
            if (gc instanceof EventBasedGarbageCollector) {
                ((EventBasedGarbageCollector) gc).setup();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static java.util.List<java.lang.reflect.Field> keptFields(Class<?> type) {
        java.util.List<java.lang.reflect.Field> fields = new java.util.ArrayList<>();
        for (Class<?> c = type; c != GarbageCollector.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(GC.class)) {
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    public boolean existedAndNotCompleted() {
        return NAME != null && pending.containsKey(NAME);
    }

    /** Keeps the job pending and recorded; false when a job of its name is pending already (this is that job). */
    protected boolean saveToPending() {
        if (NAME == null) {
            NAME = getClass().getSimpleName() + "-" + System.identityHashCode(this);
        }
        if (pending.putIfAbsent(NAME, this) != null) {
            return false;
        }
        setStatus("Idle");
        if (uuid == null) {
            saveRecord();
        }
        return true;
    }

    /** The job's status, kept in its record too once it has one. */
    private void setStatus(String status) {
        this.status = status;
        GarbageCollectorVO vo = uuid == null ? null : dbf.findByUuid(uuid, GarbageCollectorVO.class);
        if (vo != null) {
            vo.setStatus(status);
            dbf.update(vo);
        }
    }

    /** The job's record, saved when it is first submitted, with the fields it keeps. */
    private void saveRecord() {
        Map<String, Object> context = new java.util.LinkedHashMap<>();
        for (java.lang.reflect.Field f : keptFields(getClass())) {
            try {
                context.put(f.getName(), f.get(this));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        uuid = org.fenlario.core.Platform.getUuid();
        GarbageCollectorVO vo = new GarbageCollectorVO();
        vo.setUuid(uuid);
        vo.setName(NAME);
        vo.setRunnerClass(getClass().getName());
        vo.setContext(new com.google.gson.Gson().toJson(context));
        vo.setStatus(status);
        dbf.persist(vo);
    }

    /** Runs the job once; then is called back with true when it is over (success or cancel). */
    protected void runTrigger(java.util.function.Consumer<Boolean> over) {
        setStatus("Processing");
        triggerNow(new GCCompletion() {
            @Override
            public void success() {
                setStatus("Done");
                pending.remove(NAME);
                over.accept(true);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                setStatus("Idle");
                logger.warn(String.format("garbage collector[%s] failed: %s", NAME, errorCode));
                over.accept(false);
            }

            @Override
            public void cancel() {
                setStatus("Cancelled");
                pending.remove(NAME);
                over.accept(true);
            }
        });
    }
}
