/*
 * Closure ending the success path; run hands the captured inventory to successBody, which
 * publishes it and advances the chain.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.VmInstanceInventory;

public class CreateVmFromVmBackupSuccessBodyClosure extends AroundClosure {
    
    public CreateVmFromVmBackupSuccessBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CreateVmFromVmBackupCompletion completion = (CreateVmFromVmBackupCompletion)args[0];
        // Slot 1 of the captured state is the inventory that success received.
        VmInstanceInventory inv = (VmInstanceInventory)state[1];
        {
            completion.successBody(inv);
        }
        return null;
    }

}
