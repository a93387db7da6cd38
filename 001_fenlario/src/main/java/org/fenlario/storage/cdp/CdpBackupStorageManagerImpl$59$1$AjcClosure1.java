/*
 * AspectJ closure that runs the unmount completion's success body once the single-call guard
 * proceeds. It takes the completion from args[0] and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$59$1$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$59$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        CdpBackupStorageManagerImpl$59$1.success_aroundBody0((CdpBackupStorageManagerImpl$59$1) args[0]);
        return null;
    }
}
