/*
 * Lets AspectJ around advice resume StorageDeviceManagerImpl.syncNvmeDbFromAgent_aroundBody20 with
 * the target, a List, a String, a Completion and the JoinPoint kept in state.
 */
package org.fenlario.storage.device;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class StorageDeviceManagerImpl$AjcClosure21 extends AroundClosure {
    public StorageDeviceManagerImpl$AjcClosure21(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        StorageDeviceManagerImpl.syncNvmeDbFromAgent_aroundBody20((StorageDeviceManagerImpl)state[0],(List)state[1],(String)state[2],(Completion)state[3],(JoinPoint)state[4]);
        // No value comes out of the body call, so proceed always yields null to the advice.
        return null;
    }
}
