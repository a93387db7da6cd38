/*
 * A closure for around advice: run calls CbtBackupManagerImpl$6$1.success_aroundBody0 with the
 * instance in args[0] and the List in state slot 1, then returns null.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$6$1$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$6$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$6$1.success_aroundBody0((CbtBackupManagerImpl$6$1) args[0], (List) state[1]);
        return null;
    }
}
