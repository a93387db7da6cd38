/*
 * Closure handed to AsyncBackupAspect by success; running it enters success_aroundBody2, which
 * adds the single-call layer.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.cdp.RecoveryPointDetails;

public class CdpBackupStorageManagerImpl$53$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$53$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The RecoveryPointDetails is read from state[1], never from args.
        CdpBackupStorageManagerImpl$53.success_aroundBody2((CdpBackupStorageManagerImpl$53) args[0], (RecoveryPointDetails) state[1]);
        return null;
    }
}
