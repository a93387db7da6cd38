/*
 * Forwards two String arguments and a Completion, along with the manager and join point, to
 * access$20_aroundBody126.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure127 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure127(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // The two strings are positional: swapping slots 1 and 2 raises no cast error but gives
        // the target the wrong values.
        StorageDeviceManagerImpl.access$20_aroundBody126((StorageDeviceManagerImpl)state[0],(String)state[1],(String)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
