/*
 * Runs the flow-done body of SharedBlockKvmBackend$40 for the around-advice. It takes the handler
 * from the run arguments and the data map from the captured state, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$40$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$40$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$40.handle_aroundBody0((SharedBlockKvmBackend$40) args[0], (Map) state[1]);
        return null;
    }
}
