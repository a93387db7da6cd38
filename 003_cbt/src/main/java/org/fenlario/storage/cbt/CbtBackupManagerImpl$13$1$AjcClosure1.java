/*
 * Around-closure whose run casts the first element of the passed array to the completion and calls
 * success_aroundBody0, which advances the trigger; it returns null.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$13$1$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$13$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$13$1.success_aroundBody0((CbtBackupManagerImpl$13$1) args[0]);
        return null;
    }
}
