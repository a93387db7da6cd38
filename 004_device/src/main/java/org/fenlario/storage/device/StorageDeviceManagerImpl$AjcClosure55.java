/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.handle_aroundBody54 for an
 * APIRefreshFiberChannelStorageMsg, with the target instance and the JoinPoint read from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.device.fibreChannel.APIRefreshFiberChannelStorageMsg;

public class StorageDeviceManagerImpl$AjcClosure55 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure55(Object[] args) {
        super(args);
    }
    /**
     * Only the state captured at construction is used; the args array passed in is ignored.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.handle_aroundBody54((StorageDeviceManagerImpl)state[0],(APIRefreshFiberChannelStorageMsg)state[1],(JoinPoint)state[2]);
        return null;
    }
}
