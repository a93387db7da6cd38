/*
 * Around-closure that casts args[0] to CdpBackupStorageManagerImpl$29 and calls
 * success_aroundBody2 with it. Unlike the $28$1 success closures, it passes on no task value.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$29$AjcClosure3 extends AroundClosure {

    public CdpBackupStorageManagerImpl$29$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        {
            CdpBackupStorageManagerImpl$29.success_aroundBody2((CdpBackupStorageManagerImpl$29) args[0]);
        }
        return null;
    }
}
