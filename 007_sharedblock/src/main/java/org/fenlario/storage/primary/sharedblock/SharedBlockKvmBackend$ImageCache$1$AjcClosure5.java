package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.storage.primary.AfterCreateImageCacheExtensionPoint;
import org.fenlario.header.storage.primary.ImageCacheInventory;

/**
 * Unpacks the seven state slots built in checkEncryptImageCache: task, host UUID, inventory,
 * chain, completion, extension and join point. The casts here must match that order.
 */
public class SharedBlockKvmBackend$ImageCache$1$AjcClosure5
extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$AjcClosure5(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        SharedBlockKvmBackend$ImageCache$1.lambda$0_aroundBody4((SharedBlockKvmBackend$ImageCache$1)objectArray2[0], (String)objectArray2[1], (ImageCacheInventory)objectArray2[2], (SyncTaskChain)objectArray2[3], (ReturnValueCompletion)objectArray2[4], (AfterCreateImageCacheExtensionPoint)objectArray2[5], (JoinPoint)objectArray2[6]);
        return null;
    }
}
