package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

/**
 * Closure whose run calls SharedBlockKvmBackend$26.success_aroundBody2 with args[0] and the
 * inventory from state[1]; success hands it to AsyncBackupAspect.
 */
public class SharedBlockKvmBackend$26$AjcClosure3
extends AroundClosure {
    public SharedBlockKvmBackend$26$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$26.success_aroundBody2((SharedBlockKvmBackend$26)args[0], (ImageCacheInventory)state[1]);
        return null;
    }
}
