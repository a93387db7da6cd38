/*
 * Closure for AsyncBackupAspect around-advice on the success path. Its run passes the run array's
 * slot 0 and the ScanVmMetadataRsp in captured state slot 1 to success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

//AsyncBackupAspect
public class SharedBlockKvmBackend$173$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$173$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$173.success_aroundBody2((SharedBlockKvmBackend$173) args[0], (SharedBlockKvmCommands.ScanVmMetadataRsp) state[1]);
        return null;
    }
}
