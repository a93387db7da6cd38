/*
 * Lets AspectJ around advice proceed into logoutIscsiServer. The constructor stores the call's
 * arguments, and run unpacks the target, the iSCSI server, the host, the completion and the join
 * point by index before invoking the body.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.storage.device.iscsi.IscsiServerVO;

public class StorageDeviceKvmBackend$AjcClosure3 extends AroundClosure {
    public StorageDeviceKvmBackend$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceKvmBackend.logoutIscsiServer_aroundBody2((StorageDeviceKvmBackend) state[0], (IscsiServerVO) state[1], (HostInventory) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
