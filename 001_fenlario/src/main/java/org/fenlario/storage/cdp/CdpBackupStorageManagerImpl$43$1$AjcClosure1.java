/*
 * Around-advice closure on the success path of CdpBackupStorageManagerImpl$43$1. Its run casts
 * args[0] to the completion and calls success_aroundBody0 with the status stored at state index 1.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$43$1$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$43$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$43$1.success_aroundBody0((CdpBackupStorageManagerImpl$43$1) args[0], (CdpStorageStatus) state[1]);
        return null;
    }
}
