/*
 * Closure that success gives to AsyncBackupAspect around-advice. Its run continues into
 * success_aroundBody2, taking the target from the run array and the response from captured state
 * slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

//AsyncBackupAspect
public class SharedBlockKvmBackend$172$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$172$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$172.success_aroundBody2((SharedBlockKvmBackend$172) args[0], (SharedBlockKvmCommands.GetVmInstanceMetadataRsp) state[1]);
        return null;
    }
}
