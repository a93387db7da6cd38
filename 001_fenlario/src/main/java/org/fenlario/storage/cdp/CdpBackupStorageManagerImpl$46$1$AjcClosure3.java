/*
 * run calls CdpBackupStorageManagerImpl$46$1.success_aroundBody2 with the completion cast from its
 * first argument. It returns null to the advice that proceeds into it.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$46$1$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$46$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$46$1.success_aroundBody2((CdpBackupStorageManagerImpl$46$1) args[0]);
        return null;
    }
}
