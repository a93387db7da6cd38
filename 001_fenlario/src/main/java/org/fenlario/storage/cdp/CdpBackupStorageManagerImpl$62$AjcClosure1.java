/*
 * Closure for the real success body of the $62 completion. It takes the completion from args[0]
 * and the CdpStorageStatus from state index 1, and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$62$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$62$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$62.success_aroundBody0((CdpBackupStorageManagerImpl$62) args[0],(CdpStorageStatus)state[1]);
        return null;
    }
}
