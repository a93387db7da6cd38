/*
 * Around-closure whose run calls SharedBlockKvmBackend$13.success_aroundBody0 with the object in
 * args[0] and the ImageCacheInventory in state[1], the array passed at construction; returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class SharedBlockKvmBackend$13$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$13.success_aroundBody0((SharedBlockKvmBackend$13) args[0], (ImageCacheInventory) state[1]);
        return null;
    }
}
