/*
 * Innermost success closure for stop-cdp. run calls success_aroundBody0 with the completion from
 * its first argument, which continues the rollback. It returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$45$2$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$45$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$45$2.success_aroundBody0((CdpBackupStorageManagerImpl$45$2) args[0]);
        return null;
    }
}
