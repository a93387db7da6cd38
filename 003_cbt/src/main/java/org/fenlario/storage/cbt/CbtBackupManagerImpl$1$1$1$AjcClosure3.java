/*
 * Continuation handed to AsyncBackupAspect from success: run calls success_aroundBody2, which adds
 * the single-call guard, using the completion in args[0] and the volume list in state[1],
 * returning null.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$1$1$1$AjcClosure3 extends AroundClosure { public Object run(Object[] args) { Object ret = null; CbtBackupManagerImpl$1$1$1.success_aroundBody2((CbtBackupManagerImpl$1$1$1)args[0],(List)this.state[1]); return ret; }
    public CbtBackupManagerImpl$1$1$1$AjcClosure3(Object[] args) { super(args); }
}
