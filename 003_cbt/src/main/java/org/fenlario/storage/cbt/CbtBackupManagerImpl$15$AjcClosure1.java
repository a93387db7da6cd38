/*
 * Around-closure whose run casts args[0] to the CbtBackupManagerImpl$15 instance and state[1] to a
 * Map, then calls handle_aroundBody0 and returns null.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$15$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$15.handle_aroundBody0((CbtBackupManagerImpl$15) args[0], (Map) state[1]);
        return null;
    }
}
