/*
 * Innermost success closure for prepare-cdp. When the single-call advice proceeds, run calls
 * success_aroundBody0 with the completion cast from its first argument. run always returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$45$1$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$45$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$45$1.success_aroundBody0((CdpBackupStorageManagerImpl$45$1) args[0]);
        return null;
    }
}
