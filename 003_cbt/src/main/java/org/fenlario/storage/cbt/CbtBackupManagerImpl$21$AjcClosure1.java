/*
 * Around closure that calls CbtBackupManagerImpl$21.handle_aroundBody0 with the target from
 * args[0]. The Map it passes comes from index 1 of its saved state, not from args.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$21$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$21$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] savedState = super.state;
        Object target = args[0];
        Map data = (Map) savedState[1];
        CbtBackupManagerImpl$21.handle_aroundBody0((CbtBackupManagerImpl$21) target, data);
        return null;
    }
}
