/*
 * Innermost success closure: run casts args[0] to the completion and state[1] to the volume info
 * list, then calls success_aroundBody0 to store the list and advance; it returns null.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$14$1$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$14$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CbtBackupManagerImpl$14$1.success_aroundBody0((CbtBackupManagerImpl$14$1) args[0], (List) state[1]);
        return null;
    }
}
