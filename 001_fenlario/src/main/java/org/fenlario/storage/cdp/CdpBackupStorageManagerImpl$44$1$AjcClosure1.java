/*
 * Around-advice closure on the success path of CdpBackupStorageManagerImpl$44$1. Its run casts
 * args[0] to that completion and calls its success_aroundBody0 with no value.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$44$1$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$44$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$44$1.success_aroundBody0((CdpBackupStorageManagerImpl$44$1) args[0]);
        return null;
    }
}
