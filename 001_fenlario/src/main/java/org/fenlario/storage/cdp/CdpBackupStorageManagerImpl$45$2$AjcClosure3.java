/*
 * Outer success closure created by success(). run calls success_aroundBody2, which wraps the inner
 * closure in the single-call advice before the rollback continues.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$45$2$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$45$2$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$45$2.success_aroundBody2((CdpBackupStorageManagerImpl$45$2) args[0]);
        return null;
    }
}
