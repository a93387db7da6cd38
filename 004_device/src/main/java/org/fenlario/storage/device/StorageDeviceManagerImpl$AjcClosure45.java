/*
 * Lets AspectJ around advice resume
 * StorageDeviceManagerImpl.getScsiLunCandidatesForStoppedVm_aroundBody44 with the target, a
 * String, a ReturnValueCompletion and the JoinPoint, all held in state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class StorageDeviceManagerImpl$AjcClosure45 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure45(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Any result reaches the caller through the ReturnValueCompletion in slot 2, not through
        // run, which returns null.
        StorageDeviceManagerImpl.getScsiLunCandidatesForStoppedVm_aroundBody44((StorageDeviceManagerImpl)state[0],(String)state[1],(ReturnValueCompletion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
