/*
 * Lets AspectJ around advice proceed into attachNvmeServerToCluster_aroundBody64 by replaying the
 * stored state array. The slots, in order, are the manager, the attach context, the completion and
 * the JoinPoint, and run always returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure65 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure65(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.attachNvmeServerToCluster_aroundBody64((StorageDeviceManagerImpl) state[0], (StorageDeviceManagerImpl.AttachNvmeServerContext) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
