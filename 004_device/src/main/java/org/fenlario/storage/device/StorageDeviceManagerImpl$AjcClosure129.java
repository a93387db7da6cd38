/*
 * Replays a call that takes an APIDetachScsiLunFromHostMsg and a NoErrorCompletion, by unpacking
 * four captured slots into access$22_aroundBody128.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.storageDevice.APIDetachScsiLunFromHostMsg;

public class StorageDeviceManagerImpl$AjcClosure129 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure129(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // The join point always comes last, after the completion, so it is read from index 3 here.
        StorageDeviceManagerImpl.access$22_aroundBody128((StorageDeviceManagerImpl)state[0],(APIDetachScsiLunFromHostMsg)state[1],(NoErrorCompletion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
