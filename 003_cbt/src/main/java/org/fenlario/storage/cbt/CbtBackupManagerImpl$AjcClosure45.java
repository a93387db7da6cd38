/*
 * Lets around advice proceed into the lambda$1 body, the widest closure here: ten slots carrying
 * four strings, two raw Lists, a KVMHostInventory and a WhileCompletion besides instance and join
 * point.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.kvm.KVMHostInventory;

public class CbtBackupManagerImpl$AjcClosure45 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure45(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots 3 and 6 are both raw Lists, cast without element checks.
        CbtBackupManagerImpl.lambda$1_aroundBody44((CbtBackupManagerImpl) state[0], (String) state[1], (String) state[2], (List) state[3], (String) state[4], (KVMHostInventory) state[5], (List) state[6], (String) state[7], (WhileCompletion) state[8],(JoinPoint) state[9]);
        return null;
    }
}
