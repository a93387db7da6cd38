/*
 * Closure whose run casts args[0] to CbtBackupManagerImpl$24$1 and calls success_aroundBody0; the
 * success body takes no value, so no state slot is passed.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$24$1$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$24$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$24$1.success_aroundBody0((CbtBackupManagerImpl$24$1) args[0]);
        return null;
    }
}
