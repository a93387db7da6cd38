/*
 * Lets around advice proceed into the access$13 body with a DisableCbtTaskMsg and a Completion,
 * mirroring the doDisableCbtTask closure's slot layout.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.DisableCbtTaskMsg;
import org.fenlario.header.core.Completion;

public class CbtBackupManagerImpl$AjcClosure41 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure41(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot 0 must be the CbtBackupManagerImpl instance the body runs against.
        CbtBackupManagerImpl.access$13_aroundBody40((CbtBackupManagerImpl) state[0], (DisableCbtTaskMsg) state[1], (Completion) state[2],(JoinPoint) state[3]);
        return null;
    }
}
