/*
 * Holds the state of an APIRefreshIscsiServerMsg handling call; run forwards it to the static
 * handle_aroundBody100 on StorageDeviceManagerImpl.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.iscsi.APIRefreshIscsiServerMsg;

public class StorageDeviceManagerImpl$AjcClosure101 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure101(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        StorageDeviceManagerImpl.handle_aroundBody100((StorageDeviceManagerImpl)state[0],(APIRefreshIscsiServerMsg)state[1],(JoinPoint)state[2]);
        // Any result of the target is dropped, so whoever invokes this closure always gets null.
        return null;
    }
}
