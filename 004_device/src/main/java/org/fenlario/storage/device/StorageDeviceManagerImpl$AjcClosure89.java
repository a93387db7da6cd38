/*
 * Lets AspectJ around advice proceed into doAttachIscsiServerToCluster_aroundBody88. The stored
 * slots, in order, are the manager, the attach message, the completion and the JoinPoint. run
 * casts each one by position and always returns null.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;

public class StorageDeviceManagerImpl$AjcClosure89 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure89(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl.doAttachIscsiServerToCluster_aroundBody88((StorageDeviceManagerImpl) state[0], (APIAttachIscsiServerToClusterMsg) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
