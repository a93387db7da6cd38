/*
 * AspectJ closure that enters the guarded success wrapper of the unmount completion once
 * AsyncBackupAspect proceeds. It takes the completion from args[0] and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$59$1$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$59$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$59$1.success_aroundBody2((CdpBackupStorageManagerImpl$59$1) args[0]);
        return null;
    }
}
