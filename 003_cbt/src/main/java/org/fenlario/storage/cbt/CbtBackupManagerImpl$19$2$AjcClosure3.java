/*
 * AroundClosure that AsyncBackupAspect uses in success to reach success_aroundBody2 and, from
 * there, the single-call guard.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$19$2$AjcClosure3 extends AroundClosure {
    public CbtBackupManagerImpl$19$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$19$2.success_aroundBody2((CbtBackupManagerImpl$19$2) args[0]);
        return null;
    }
}
