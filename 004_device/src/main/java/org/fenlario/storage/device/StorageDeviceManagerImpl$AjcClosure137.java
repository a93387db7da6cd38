/*
 * Bundles what an iSCSI refresh call needs: a StorageDeviceBackend, an IscsiServerVO, a HostVO, a
 * RefreshIscsiServerMsg, its RefreshIscsiServerReply and a ReturnValueCompletion. run casts all
 * eight slots and calls lambda$10_aroundBody136.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.iscsi.IscsiServerVO;
import org.fenlario.storage.device.iscsi.RefreshIscsiServerMsg;
import org.fenlario.storage.device.iscsi.RefreshIscsiServerReply;

public class StorageDeviceManagerImpl$AjcClosure137 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure137(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // Both the message and its reply are captured, so the target receives them together. Slot
        // 1 is the backend, not the server, so the order must match exactly.
        StorageDeviceManagerImpl.lambda$10_aroundBody136((StorageDeviceManagerImpl)state[0],(StorageDeviceBackend)state[1],(IscsiServerVO)state[2],(HostVO)state[3],(RefreshIscsiServerMsg)state[4],(RefreshIscsiServerReply)state[5],(ReturnValueCompletion)state[6],(JoinPoint)state[7]);
        return null;
    }
}
