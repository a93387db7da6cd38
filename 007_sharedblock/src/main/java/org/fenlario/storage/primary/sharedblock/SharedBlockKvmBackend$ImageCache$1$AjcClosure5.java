/*
 * Around closure for one extension call. It unpacks the seven state slots filled by
 * checkEncryptImageCache (task, host UUID, inventory, chain, completion, extension, join point)
 * and calls lambda$0_aroundBody4. Slot order must match that filler.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.AfterCreateImageCacheExtensionPoint;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class SharedBlockKvmBackend$ImageCache$1$AjcClosure5
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$ImageCache$1.lambda$0_aroundBody4((SharedBlockKvmBackend$ImageCache$1)state[0], (String)state[1], (ImageCacheInventory)state[2], (SyncTaskChain)state[3], (ReturnValueCompletion)state[4], (AfterCreateImageCacheExtensionPoint)state[5], (JoinPoint)state[6]);
        return null;
    }
}
