/*
 * Continuation for AsyncBackupAspect: run calls handle_aroundBody0 with the handler in args[0],
 * the ErrorCode in state[1] and the flow data map in state[2].
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CbtBackupManagerImpl$11$AjcClosure1 extends AroundClosure { public Object run(Object[] args) { Object ret = null; CbtBackupManagerImpl$11.handle_aroundBody0((CbtBackupManagerImpl$11)args[0],(ErrorCode)this.state[1],(Map)this.state[2]); return ret; }
    public CbtBackupManagerImpl$11$AjcClosure1(Object[] args) { super(args); }
}
