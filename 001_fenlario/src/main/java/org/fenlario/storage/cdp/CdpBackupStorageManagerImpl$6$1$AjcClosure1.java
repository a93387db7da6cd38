/*
 * Closure the completion-once advice calls to run the real success body. It casts args[0] back to
 * the completion and returns null, since success returns nothing.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$6$1$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$6$1$AjcClosure1(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$6$1.success_aroundBody0((CdpBackupStorageManagerImpl$6$1) args[0]);
        return null;
    }
}
