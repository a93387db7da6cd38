/*
 * Closure whose run passes the CbtBackupManagerImpl$24$1 from args[0] to success_aroundBody2; it
 * reads the captured state but uses no slot of it.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$24$1$AjcClosure3 extends AroundClosure {
    public CbtBackupManagerImpl$24$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$24$1.success_aroundBody2((CbtBackupManagerImpl$24$1) args[0]);
        return null;
    }
}
