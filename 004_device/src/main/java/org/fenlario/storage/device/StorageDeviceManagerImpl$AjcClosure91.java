/*
 * Around-advice closure for doAttachIscsiServerToCluster_aroundBody90. The message, the completion
 * and the JoinPoint come from state slots 1 to 3, and state slot 0 is never read. A caller of run
 * must pass a non-null array whose first element is a StorageDeviceManagerImpl, or the call fails
 * with an exception.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;

public class StorageDeviceManagerImpl$AjcClosure91 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure91(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // the target instance is taken from the run arguments, not the saved state
        StorageDeviceManagerImpl.doAttachIscsiServerToCluster_aroundBody90((StorageDeviceManagerImpl) args[0], (APIAttachIscsiServerToClusterMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
