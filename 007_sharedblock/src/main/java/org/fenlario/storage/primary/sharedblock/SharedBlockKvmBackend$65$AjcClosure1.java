/*
 * Closure reached through the single-call around-advice; it takes the callback from run's args[0]
 * and the Boolean from its captured state[1] to call success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$65$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$65$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$65.success_aroundBody0((SharedBlockKvmBackend$65) args[0], (Boolean) state[1]);
        return null;
    }
}
