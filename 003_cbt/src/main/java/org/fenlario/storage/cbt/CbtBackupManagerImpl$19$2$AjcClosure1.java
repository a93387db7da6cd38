/*
 * AroundClosure that the single-call guard uses to reach success_aroundBody0, which resumes the
 * flow rollback.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$19$2$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$19$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$19$2.success_aroundBody0((CbtBackupManagerImpl$19$2) args[0]);
        return null;
    }
}
