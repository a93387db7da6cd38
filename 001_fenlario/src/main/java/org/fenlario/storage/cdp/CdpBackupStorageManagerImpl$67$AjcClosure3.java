/*
 * Around closure passed to AsyncBackupAspect from $67.success; it calls success_aroundBody2, which
 * wraps the body in CompletionSingleCallAspect advice.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;

public class CdpBackupStorageManagerImpl$67$AjcClosure3 extends AroundClosure {

    public CdpBackupStorageManagerImpl$67$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl$67.success_aroundBody2((CdpBackupStorageManagerImpl$67) args[0]);
        return null;
    }
}
