/*
 * AroundClosure that AsyncBackupAspect uses in success to reach success_aroundBody2, which then
 * applies the single-call guard.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$19$1$AjcClosure3 extends AroundClosure {
    public CbtBackupManagerImpl$19$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$19$1.success_aroundBody2((CbtBackupManagerImpl$19$1) args[0], (List) state[1]);
        return null;
    }
}
