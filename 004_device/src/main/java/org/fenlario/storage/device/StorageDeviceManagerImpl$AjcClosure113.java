/*
 * An AroundClosure that forwards a manager, a raw List, a String, a Completion and a join point to
 * access$4_aroundBody112.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure113 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure113(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // Nothing from the target comes back; run ends with null, whatever the target did.
        StorageDeviceManagerImpl.access$4_aroundBody112((StorageDeviceManagerImpl)state[0],(List)state[1],(String)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
