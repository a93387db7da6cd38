/*
 * Around-advice closure for attachIscsiServerToCluster_aroundBody92, the widest call in this set,
 * with eight state slots. They hold the manager, two lists, the attach message, an iSCSI server
 * cluster reference, an AtomicInteger, the completion and the JoinPoint, and run returns null.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;
import org.fenlario.storage.device.iscsi.IscsiServerClusterRefVO;

public class StorageDeviceManagerImpl$AjcClosure93 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure93(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The AtomicInteger in slot 5 is passed as the same object, so any count the body changes
        // is seen by everyone holding it. Both List slots are raw casts with unchecked elements.
        StorageDeviceManagerImpl.attachIscsiServerToCluster_aroundBody92((StorageDeviceManagerImpl) state[0], (List) state[1], (List) state[2], (APIAttachIscsiServerToClusterMsg) state[3], (IscsiServerClusterRefVO) state[4], (AtomicInteger) state[5], (Completion) state[6], (JoinPoint) state[7]);
        return null;
    }
}
