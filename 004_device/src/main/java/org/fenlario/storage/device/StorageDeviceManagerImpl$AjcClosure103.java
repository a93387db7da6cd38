/*
 * An AroundClosure that replays an APIUpdateIscsiServerMsg call by handing its three captured
 * slots to handle_aroundBody102.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.iscsi.APIUpdateIscsiServerMsg;

public class StorageDeviceManagerImpl$AjcClosure103 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure103(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // state[0] is the manager the static target acts on, state[1] is the message, and state[2]
        // is the join point.
        StorageDeviceManagerImpl.handle_aroundBody102((StorageDeviceManagerImpl)state[0],(APIUpdateIscsiServerMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
