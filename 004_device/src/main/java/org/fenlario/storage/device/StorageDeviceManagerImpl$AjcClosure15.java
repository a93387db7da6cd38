/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.syncHbaDevicesFromAgent_aroundBody14
 * using the target, a List, a String, a Completion and the JoinPoint, all held in state.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure15 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure15(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The List is cast without a type argument, so the element type is not checked here.
        StorageDeviceManagerImpl.syncHbaDevicesFromAgent_aroundBody14((StorageDeviceManagerImpl)state[0],(List)state[1],(String)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
