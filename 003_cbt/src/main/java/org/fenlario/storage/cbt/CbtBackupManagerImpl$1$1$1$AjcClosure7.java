/*
 * Continuation passed to AsyncBackupAspect from fail: run calls fail_aroundBody6, which wraps the
 * failure body in the single-call guard, with the completion in args[0] and the ErrorCode in
 * state[1].
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$1$1$1$AjcClosure7 extends AroundClosure { public Object run(Object[] args) { Object ret = null; CbtBackupManagerImpl$1$1$1.fail_aroundBody6((CbtBackupManagerImpl$1$1$1)args[0],(ErrorCode)this.state[1]); return ret; }
    public CbtBackupManagerImpl$1$1$1$AjcClosure7(Object[] args) { super(args); }
}
