/*
 * Wraps a call that takes a KVMHostInventory and a NoErrorCompletion; run casts four state slots
 * and calls kvmPingAgentNoFailure_aroundBody104.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.kvm.KVMHostInventory;

public class StorageDeviceManagerImpl$AjcClosure105 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure105(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // The completion object is passed through unchanged, so whatever the target reports
        // reaches the original caller's callback.
        StorageDeviceManagerImpl.kvmPingAgentNoFailure_aroundBody104((StorageDeviceManagerImpl)state[0],(KVMHostInventory)state[1],(NoErrorCompletion)state[2],(JoinPoint)state[3]);
        return null;
    }
}
