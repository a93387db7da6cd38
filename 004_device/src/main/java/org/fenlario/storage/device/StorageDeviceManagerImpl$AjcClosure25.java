/*
 * Lets AspectJ around advice resume
 * StorageDeviceManagerImpl.syncIscsiServerDbFromAgent_aroundBody24 with the target, an
 * IscsiServerInventory, a String, a NoErrorCompletion and the JoinPoint from state.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;

public class StorageDeviceManagerImpl$AjcClosure25 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure25(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The completion is cast to NoErrorCompletion, so slot 3 must hold that type; any other
        // Completion type fails the cast.
        StorageDeviceManagerImpl.syncIscsiServerDbFromAgent_aroundBody24((StorageDeviceManagerImpl)state[0],(IscsiServerInventory)state[1],(String)state[2],(NoErrorCompletion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
