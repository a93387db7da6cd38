/*
 * Closure built by CbtBackupManagerImpl$23$1.success for the async-backup around advice; run
 * passes the completion from args[0] and the list from state[1] to success_aroundBody2.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$23$1$AjcClosure3 extends AroundClosure {
    public CbtBackupManagerImpl$23$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$23$1.success_aroundBody2((CbtBackupManagerImpl$23$1) args[0], (List) state[1]);
        return null;
    }
}
