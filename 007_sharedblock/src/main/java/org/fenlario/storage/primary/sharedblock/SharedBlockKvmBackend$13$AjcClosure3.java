/*
 * Around-closure whose run calls SharedBlockKvmBackend$13.success_aroundBody2 with the object in
 * args[0] and the ImageCacheInventory in state[1], the construction array; returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class SharedBlockKvmBackend$13$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$13$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$13.success_aroundBody2((SharedBlockKvmBackend$13) args[0], (ImageCacheInventory) state[1]);
        return null;
    }
}
