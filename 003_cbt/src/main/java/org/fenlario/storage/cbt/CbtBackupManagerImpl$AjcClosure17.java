/*
 * Lets around advice proceed into runStartVmInstanceCbtFlow's body, passing the instance, a
 * CbtBackupHypervisorBackend, a CbtTaskVO, three strings and a ReturnValueCompletion taken from
 * the captured state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.CbtTaskVO;
import org.fenlario.header.core.ReturnValueCompletion;

public class CbtBackupManagerImpl$AjcClosure17 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure17(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 7 is the JoinPoint, appended after the method's own arguments.
        CbtBackupManagerImpl.runStartVmInstanceCbtFlow_aroundBody16((CbtBackupManagerImpl) state[0], (CbtBackupHypervisorBackend) state[1], (String) state[2], (CbtTaskVO) state[3], (String) state[4], (String) state[5], (ReturnValueCompletion) state[6],(JoinPoint) state[7]);
        return null;
    }
}
