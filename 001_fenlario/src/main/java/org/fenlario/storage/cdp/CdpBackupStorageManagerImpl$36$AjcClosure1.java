/*
 * CompletionSingleCallAspect closure for the success path, which carries no value. Its run method
 * passes only the completion from its argument array to success_aroundBody0 and returns null.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$36$AjcClosure1
        extends AroundClosure {
    public CdpBackupStorageManagerImpl$36$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$36.success_aroundBody0((CdpBackupStorageManagerImpl$36) args[0]);
        return null;
    }
}
