/*
 * Closure handed to the async-backup advice around success. It runs success_aroundBody2, so the
 * completion-once check sits inside the async-backup wrapping.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$6$1$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$6$1$AjcClosure3(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$6$1.success_aroundBody2((CdpBackupStorageManagerImpl$6$1) args[0]);
        return null;
    }
}
