/*
 * Closure that the async backup advice runs for success(), reaching success_aroundBody2, which
 * then enters the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure3
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$1$4$1$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The completion comes from args[0].
        SharedBlockKvmBackend$ImageCache$1$1$4$1.success_aroundBody2((SharedBlockKvmBackend$ImageCache$1$1$4$1) args[0]);
        return null;
    }
}
