/*
 * Outer success closure of SharedBlockKvmBackend$42: it runs under the async-backup aspect and
 * calls success_aroundBody2, which adds the single-call wrapping.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class SharedBlockKvmBackend$42$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$42$AjcClosure3(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$42.success_aroundBody2((SharedBlockKvmBackend$42) args[0], (ImageCacheInventory) state[1]);
        return null;
    }
}
