/* Stands in for the host server's event-triggered garbage collector: once submitted it waits for
 * the canonical events it registers in setup(), and runs triggerNow when one of them matches. */
package org.fenlario.core.gc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.errorcode.ErrorCode;

@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public abstract class EventBasedGarbageCollector {
    /** Collectors submitted and not yet done, by name. */
    private static final Map<String, EventBasedGarbageCollector> pending = new ConcurrentHashMap<>();

    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected EventFacade evtf;

    public String NAME;

    private final List<EventCallback> callbacks = new ArrayList<>();

    public interface Trigger {
        boolean trigger(Map tokens, Object data);
    }

    protected abstract void setup();

    protected abstract void triggerNow(GCCompletion completion);

    protected void onEvent(String path, Trigger trigger) {
        EventCallback cb = new EventCallback() {
            @Override
            protected void run(Map tokens, Object data) {
                if (trigger.trigger(tokens, data)) {
                    runTrigger();
                }
            }
        };
        callbacks.add(cb);
        evtf.on(path, cb);
    }

    private void done() {
        callbacks.forEach(evtf::off);
        callbacks.clear();
        pending.remove(NAME);
    }

    private void runTrigger() {
        triggerNow(new GCCompletion() {
            @Override
            public void success() {
                done();
            }

            @Override
            public void fail(ErrorCode err) {
            }

            @Override
            public void cancel() {
                done();
            }
        });
    }

    public boolean existedAndNotCompleted() {
        return NAME != null && pending.containsKey(NAME);
    }

    public void submit() {
        pending.put(NAME, this);
        setup();
    }
}
