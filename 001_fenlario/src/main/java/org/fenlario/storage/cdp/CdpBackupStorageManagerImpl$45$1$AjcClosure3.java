/*
 * Outer success closure created by success(). When the async-backup advice proceeds, run calls
 * success_aroundBody2, which wraps the inner closure in the single-call advice.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$45$1$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$45$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$45$1.success_aroundBody2((CdpBackupStorageManagerImpl$45$1) args[0]);
        return null;
    }
}
