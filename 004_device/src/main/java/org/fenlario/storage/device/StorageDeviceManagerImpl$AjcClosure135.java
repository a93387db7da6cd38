/*
 * Replays a call that takes a RefreshFiberChannelMsg and a ReturnValueCompletion, by passing four
 * captured slots to lambda$2_aroundBody134.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.device.fibreChannel.RefreshFiberChannelMsg;

public class StorageDeviceManagerImpl$AjcClosure135 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure135(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // Any result must come through the completion in slot 2, since run always returns null.
        StorageDeviceManagerImpl.lambda$2_aroundBody134((StorageDeviceManagerImpl)state[0],(RefreshFiberChannelMsg)state[1],(ReturnValueCompletion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
