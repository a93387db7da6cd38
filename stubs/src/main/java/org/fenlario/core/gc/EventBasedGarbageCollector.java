/* Stands in for the host server's event-triggered garbage collector: a garbage collector job,
 * recorded when submitted, that waits for the canonical events it registers in setup() and runs
 * when one of them matches (or when the "gc" service runs it), until it succeeds or cancels. */
package org.fenlario.core.gc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.cloudbus.EventCallback;
import org.fenlario.core.cloudbus.EventFacade;

public abstract class EventBasedGarbageCollector extends GarbageCollector {
    @Autowired
    protected EventFacade evtf;

    private final List<EventCallback> callbacks = new ArrayList<>();

    public interface Trigger {
        boolean trigger(Map tokens, Object data);
    }

    protected abstract void setup();

    protected void onEvent(String path, Trigger trigger) {
        EventCallback cb = new EventCallback() {
            @Override
            protected void run(Map tokens, Object data) {
                if (trigger.trigger(tokens, data)) {
                    runTrigger(over -> {
                    });
                }
            }
        };
        callbacks.add(cb);
        evtf.on(path, cb);
    }

    /** Once the job is over, its events no longer run it. */
    @Override
    protected void runTrigger(Consumer<Boolean> over) {
        super.runTrigger(done -> {
            if (done) {
                callbacks.forEach(evtf::off);
                callbacks.clear();
            }
            over.accept(done);
        });
    }

    public void submit() {
        if (saveToPending()) {
            setup();
        }
    }
}
