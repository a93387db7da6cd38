/*
 * Closure that the async-backup aspect proceeds into on success; run passes the captured inventory
 * on to successSingleCall, the next stage.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceInventory;

public class CreateVmFromVmBackupSuccessSingleCallClosure extends AroundClosure {
    
    public CreateVmFromVmBackupSuccessSingleCallClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmFromVmBackupCompletion completion = (CreateVmFromVmBackupCompletion)args[0];
        // The inventory is read from slot 1 of the captured state; run returns null because the
        // stage has no result.
        VmInstanceInventory inv = (VmInstanceInventory)state[1];
        {
            completion.successSingleCall(inv);
        }
        return null;
    }

}
