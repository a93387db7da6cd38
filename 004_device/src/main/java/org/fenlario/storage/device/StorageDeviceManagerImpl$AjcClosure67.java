/*
 * Replays a captured cleanNvmeServer call for AspectJ around advice. run casts the state slots in
 * order (manager, attach context, completion, JoinPoint) to invoke cleanNvmeServer_aroundBody66,
 * then always returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure67 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure67(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.cleanNvmeServer_aroundBody66((StorageDeviceManagerImpl) state[0], (StorageDeviceManagerImpl.AttachNvmeServerContext) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
