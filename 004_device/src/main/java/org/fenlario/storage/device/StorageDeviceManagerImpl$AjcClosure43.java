/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody42 for an
 * APIGetScsiLunCandidatesForAttachingVmMsg, with the target instance and the JoinPoint read from
 * state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storageDevice.APIGetScsiLunCandidatesForAttachingVmMsg;

public class StorageDeviceManagerImpl$AjcClosure43 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure43(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The slots are the target in slot 0, the message in slot 1 and the JoinPoint in slot 2,
        // in the order the body declares them.
        StorageDeviceManagerImpl.handle_aroundBody42((StorageDeviceManagerImpl)state[0],(APIGetScsiLunCandidatesForAttachingVmMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
