/*
 * Closure given to the async-backup advice by $31$1.success. run passes the completion from
 * args[0] to success_aroundBody2.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$31$1$AjcClosure3 extends AroundClosure {
    public CdpBackupStorageManagerImpl$31$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        CdpBackupStorageManagerImpl$31$1.success_aroundBody2((CdpBackupStorageManagerImpl$31$1) args[0]);
        return null;
    }
}
