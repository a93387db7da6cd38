/*
 * AroundClosure that, when run, calls success_aroundBody0 on CbtBackupManagerImpl$2$1$1, using its
 * first run argument as the completion, and returns null.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$2$1$1$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$2$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$2$1$1.success_aroundBody0((CbtBackupManagerImpl$2$1$1) args[0]);
        return null;
    }
}
