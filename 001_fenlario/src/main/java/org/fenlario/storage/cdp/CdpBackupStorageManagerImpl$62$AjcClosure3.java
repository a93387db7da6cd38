/*
 * Closure that runs success_aroundBody2 of the $62 completion, passing the completion from args[0]
 * and the CdpStorageStatus from state index 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$62$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$62$AjcClosure3(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$62.success_aroundBody2((CdpBackupStorageManagerImpl$62) args[0],(CdpStorageStatus)state[1]);
        return null;
    }
}
