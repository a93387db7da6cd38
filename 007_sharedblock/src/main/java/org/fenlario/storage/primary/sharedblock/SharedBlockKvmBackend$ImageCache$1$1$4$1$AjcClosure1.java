/*
 * Closure that the single-call advice runs for success(), reaching success_aroundBody0, which
 * marks one loop item done.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion is taken from args[0], not from the stored state.
        SharedBlockKvmBackend$ImageCache$1$1$4$1.success_aroundBody0((SharedBlockKvmBackend$ImageCache$1$1$4$1) args[0]);
        return null;
    }
}
