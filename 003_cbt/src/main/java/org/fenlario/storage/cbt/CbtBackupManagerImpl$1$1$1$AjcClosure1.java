/*
 * Continuation handed to CompletionSingleCallAspect on success: run calls success_aroundBody0 with
 * the completion from args[0] and the volume list held in state[1], always returning null.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class CbtBackupManagerImpl$1$1$1$AjcClosure1 extends AroundClosure { public Object run(Object[] args) { Object ret = null; CbtBackupManagerImpl$1$1$1.success_aroundBody0((CbtBackupManagerImpl$1$1$1)args[0],(List)this.state[1]); return ret; }
    public CbtBackupManagerImpl$1$1$1$AjcClosure1(Object[] args) { super(args); }
}
