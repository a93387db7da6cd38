package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure whose run calls SharedBlockKvmBackend$25.success_aroundBody2 for args[0]; success hands
 * this closure to AsyncBackupAspect.
 */
public class SharedBlockKvmBackend$25$AjcClosure3
extends AroundClosure {
    public SharedBlockKvmBackend$25$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$25.success_aroundBody2((SharedBlockKvmBackend$25)args[0]);
        return null;
    }
}
