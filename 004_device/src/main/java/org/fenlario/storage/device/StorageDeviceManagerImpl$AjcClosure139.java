/*
 * Forwards an APIRefreshFiberChannelStorageMsg, a HostVO and a WhileCompletion, along with the
 * manager and join point, to lambda$23_aroundBody138.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostVO;
import org.fenlario.storage.device.fibreChannel.APIRefreshFiberChannelStorageMsg;

public class StorageDeviceManagerImpl$AjcClosure139 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure139(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // Slot 3 is a WhileCompletion rather than a plain Completion; the target receives that
        // same object, not a copy.
        StorageDeviceManagerImpl.lambda$23_aroundBody138((StorageDeviceManagerImpl)state[0],(APIRefreshFiberChannelStorageMsg)state[1],(HostVO)state[2],(WhileCompletion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
