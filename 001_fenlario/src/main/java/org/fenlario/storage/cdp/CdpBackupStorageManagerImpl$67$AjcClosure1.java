/*
 * Around closure that runs CdpBackupStorageManagerImpl$67.success_aroundBody0, the logging body of
 * success, for the instance passed in args[0].
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$67$AjcClosure1 extends AroundClosure {

    public CdpBackupStorageManagerImpl$67$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$67.success_aroundBody0((CdpBackupStorageManagerImpl$67) args[0]);
        return null;
    }
}
