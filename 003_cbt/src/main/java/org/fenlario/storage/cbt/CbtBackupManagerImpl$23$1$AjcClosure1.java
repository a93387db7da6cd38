/*
 * Around-advice closure whose run casts args[0] to CbtBackupManagerImpl$23$1 and state[1] to the
 * volume-info list, then calls success_aroundBody0, the body that reports the list.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$23$1$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$23$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$23$1.success_aroundBody0((CbtBackupManagerImpl$23$1) args[0], (List) state[1]);
        return null;
    }
}
