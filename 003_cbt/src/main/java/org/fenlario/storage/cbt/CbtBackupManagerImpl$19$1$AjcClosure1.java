/*
 * AroundClosure that the single-call guard uses to reach success_aroundBody0, the body that
 * refills the volume list and advances the flow.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$19$1$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$19$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$19$1.success_aroundBody0((CbtBackupManagerImpl$19$1) args[0], (List) state[1]);
        return null;
    }
}
