/*
 * Continuation whose run calls CbtBackupManagerImpl$12$1.fail_aroundBody4 with the instance from
 * args[0] and the ErrorCode held in state[1], returning null.
 */
package org.fenlario.storage.cbt;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$12$1$AjcClosure5 extends AroundClosure { public Object run(Object[] args) { Object ret = null; CbtBackupManagerImpl$12$1.fail_aroundBody4((CbtBackupManagerImpl$12$1)args[0],(ErrorCode)this.state[1]); return ret; }
    public CbtBackupManagerImpl$12$1$AjcClosure5(Object[] args) { super(args); }
}
