/*
 * Closure run by the backup around-advice from success(); it calls success_aroundBody2 with the
 * callback from args[0] and the Boolean from captured state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$65$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$65$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$65.success_aroundBody2((SharedBlockKvmBackend$65) args[0], (Boolean) state[1]);
        return null;
    }
}
