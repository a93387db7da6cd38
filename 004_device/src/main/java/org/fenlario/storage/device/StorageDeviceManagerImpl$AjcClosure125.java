/*
 * Replays a call on an AttachNvmeServerContext with a Completion, like the access$18 closure, but
 * dispatches to access$19_aroundBody124.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure125 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure125(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // Slot 1 must be the nested AttachNvmeServerContext type, or the cast fails.
        StorageDeviceManagerImpl.access$19_aroundBody124((StorageDeviceManagerImpl)state[0],(StorageDeviceManagerImpl.AttachNvmeServerContext)state[1],(Completion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
