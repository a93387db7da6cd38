/*
 * Closure for the success path in $31$1. run passes the completion in args[0] to
 * success_aroundBody0; the success path needs no further arguments.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$31$1$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$31$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        CdpBackupStorageManagerImpl$31$1.success_aroundBody0((CdpBackupStorageManagerImpl$31$1) args[0]);
        return null;
    }
}
