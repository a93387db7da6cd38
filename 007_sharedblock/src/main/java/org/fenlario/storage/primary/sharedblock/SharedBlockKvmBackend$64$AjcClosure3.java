/*
 * Closure run by the AsyncBackupAspect around-advice from done(); it calls done_aroundBody2, which
 * adds the single-call layer before the body.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$64$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$64$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$64.done_aroundBody2((SharedBlockKvmBackend$64) args[0]);
        return null;
    }
}
