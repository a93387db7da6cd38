/*
 * Replays a call that attaches a DiskAO given a string argument and a Completion, through
 * attachOtherDiskToVm_aroundBody106, using five captured slots.
 */
package org.fenlario.storage.device;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.vm.DiskAO;

public class StorageDeviceManagerImpl$AjcClosure107 extends AroundClosure{
    public StorageDeviceManagerImpl$AjcClosure107(Object[] state) {
        super(state);
    }

    public Object run(Object[] args){
        // arguments come from the captured state, not from the advice
        Object[] state = super.state;
        // The cast order must match the slot order: manager, disk, string, completion, join point.
        StorageDeviceManagerImpl.attachOtherDiskToVm_aroundBody106((StorageDeviceManagerImpl)state[0],(DiskAO)state[1],(String)state[2],(Completion)state[3],(JoinPoint)state[4]);
        return null;
    }
}
