/*
 * Closure handed to the async-backup advice by SharedBlockKvmBackend$95.handle; it runs
 * handle_aroundBody0 with the handler from the first argument and the data map from state slot
 * one.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$95$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$95$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$95.handle_aroundBody0((SharedBlockKvmBackend$95) args[0], (Map) state[1]);
        return null;
    }
}
