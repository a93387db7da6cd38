/*
 * Inner closure on the success path of StorageDeviceManagerImpl$2. It takes the completion from
 * args[0] and runs success_aroundBody0, the body that saves the locate status and replies.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageDeviceManagerImpl$2$AjcClosure1 extends AroundClosure {
    public StorageDeviceManagerImpl$2$AjcClosure1(Object[] state){
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        StorageDeviceManagerImpl$2.success_aroundBody0((StorageDeviceManagerImpl$2)args[0]);
        return null;
    }
}
