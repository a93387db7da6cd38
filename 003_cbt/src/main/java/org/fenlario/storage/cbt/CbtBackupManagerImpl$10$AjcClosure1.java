/*
 * Continuation for AsyncBackupAspect: run calls handle_aroundBody0 with the handler from args[0]
 * and the flow data map from state[1].
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$10$AjcClosure1 extends AroundClosure { public Object run(Object[] args) { Object ret = null; CbtBackupManagerImpl$10.handle_aroundBody0((CbtBackupManagerImpl$10)args[0],(Map)this.state[1]); return ret; }
    public CbtBackupManagerImpl$10$AjcClosure1(Object[] args) { super(args); }
}
