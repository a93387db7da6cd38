/*
 * Continuation for the single-call guard on failure: run calls fail_aroundBody4 with the
 * completion in args[0] and the ErrorCode held in state[1], always returning null.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$1$1$1$AjcClosure5 extends AroundClosure { public Object run(Object[] args) { Object ret = null; CbtBackupManagerImpl$1$1$1.fail_aroundBody4((CbtBackupManagerImpl$1$1$1)args[0],(ErrorCode)this.state[1]); return ret; }
    public CbtBackupManagerImpl$1$1$1$AjcClosure5(Object[] args) { super(args); }
}
