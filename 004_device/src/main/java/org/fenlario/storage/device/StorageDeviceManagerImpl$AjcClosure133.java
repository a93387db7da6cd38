/*
 * Forwards two Strings and a Completion to access$27_aroundBody132, with the same layout as the
 * access$20 closure but a different target.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure133 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure133(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // Index 4 holds the join point; indexes 1 and 2 are both cast to String.
        StorageDeviceManagerImpl.access$27_aroundBody132((StorageDeviceManagerImpl)state[0],(String)state[1],(String)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
