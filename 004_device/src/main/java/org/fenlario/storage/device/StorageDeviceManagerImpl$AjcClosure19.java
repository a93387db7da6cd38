/*
 * Lets AspectJ around advice resume
 * StorageDeviceManagerImpl.syncFiberChannelDbFromAgent_aroundBody18 with the target, a List, a
 * String, a Completion and the JoinPoint from state.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure19 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure19(Object[] args) {
        // The array is stored by AroundClosure as state, so it must be supplied here before run is
        // called.
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.syncFiberChannelDbFromAgent_aroundBody18((StorageDeviceManagerImpl)state[0],(List)state[1],(String)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
