/*
 * Innermost success closure of SharedBlockKvmBackend$42: success_aroundBody2 runs it under the
 * single-call aspect, and it calls the real body with the inventory from state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class SharedBlockKvmBackend$42$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$42$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$42.success_aroundBody0((SharedBlockKvmBackend$42) args[0], (ImageCacheInventory) state[1]);
        return null;
    }
}
