/*
 * Around-advice closure for handleDetach_aroundBody78. run replays a stored SCSI LUN detach
 * request together with its NoErrorCompletion. The state slots are the manager, the
 * APIDetachScsiLunFromHostMsg, the completion and the JoinPoint, and run returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromHostMsg;

public class StorageDeviceManagerImpl$AjcClosure79 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure79(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.handleDetach_aroundBody78((StorageDeviceManagerImpl) state[0], (APIDetachScsiLunFromHostMsg) state[1], (NoErrorCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
