package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that calls CdpBackupStorageManagerImpl$64.success_aroundBody2 on the completion
 * in args[0] and returns null.
 */
public class CdpBackupStorageManagerImpl$64$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$64$AjcClosure3(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$64.success_aroundBody2((CdpBackupStorageManagerImpl$64)args[0]);
        return null;
    }
}
