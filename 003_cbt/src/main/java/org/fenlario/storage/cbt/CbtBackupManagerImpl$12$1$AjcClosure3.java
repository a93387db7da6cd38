/*
 * Continuation whose run calls CbtBackupManagerImpl$12$1.success_aroundBody2 with the instance
 * from args[0] and the Map held in state[1], returning null.
 */
package org.fenlario.storage.cbt;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$12$1$AjcClosure3 extends AroundClosure { public Object run(Object[] args) { Object ret = null; CbtBackupManagerImpl$12$1.success_aroundBody2((CbtBackupManagerImpl$12$1)args[0],(Map)this.state[1]); return ret; }
    public CbtBackupManagerImpl$12$1$AjcClosure3(Object[] args) { super(args); }
}
