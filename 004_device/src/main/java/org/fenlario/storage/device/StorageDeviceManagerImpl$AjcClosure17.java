/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.syncLocalRaidDbFromAgent_aroundBody16
 * with the target, a List, a String, a Completion and the JoinPoint taken from state.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure17 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure17(Object[] args) {
        super(args);
    }
    /**
     * The passed args array is never read; only the state given to the constructor reaches the
     * call.
     */
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.syncLocalRaidDbFromAgent_aroundBody16((StorageDeviceManagerImpl)state[0],(List)state[1],(String)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
