/*
 * Closure that success_aroundBody2 passes to CompletionSingleCallAspect; running it performs the
 * final success step of CdpBackupStorageManagerImpl$53.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.RecoveryPointDetails;

public class CdpBackupStorageManagerImpl$53$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$53$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The target comes from the run arguments, while the payload always comes from state[1].
        CdpBackupStorageManagerImpl$53.success_aroundBody0((CdpBackupStorageManagerImpl$53) args[0], (RecoveryPointDetails) state[1]);
        return null;
    }
}
