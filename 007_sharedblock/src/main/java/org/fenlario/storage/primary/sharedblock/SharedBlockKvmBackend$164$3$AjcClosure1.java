/*
 * AspectJ around closure for SharedBlockKvmBackend$164$3.handle: run() calls handle_aroundBody0
 * with the target from index 0 of the run arguments and the data map captured at index 1 of the
 * state.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$164$3$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$164$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$164$3.handle_aroundBody0((SharedBlockKvmBackend$164$3) args[0], (Map) state[1]);
        return null;
    }
}
