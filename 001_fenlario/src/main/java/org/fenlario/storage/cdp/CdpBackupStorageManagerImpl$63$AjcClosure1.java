/*
 * Around closure that the success single-call advice proceeds into: it runs $63's success body on
 * the completion held in args[0].
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$63$AjcClosure1 extends AroundClosure {
    public CdpBackupStorageManagerImpl$63$AjcClosure1(Object[] args) {
        super(args);
    }
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$63.success_aroundBody0((CdpBackupStorageManagerImpl$63)args[0]);
        return null;
    }
}
