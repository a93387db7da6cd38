/*
 * Lets around advice proceed into the access$7 body, passing an APICreateCbtTaskMsg and a
 * ReturnValueCompletion from the captured state, matching the doCreateCbtTask closure's slot
 * layout.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.APICreateCbtTaskMsg;
import org.fenlario.header.core.ReturnValueCompletion;

public class CbtBackupManagerImpl$AjcClosure35 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure35(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        CbtBackupManagerImpl.access$7_aroundBody34((CbtBackupManagerImpl) state[0], (APICreateCbtTaskMsg) state[1], (ReturnValueCompletion) state[2],(JoinPoint) state[3]);
        // args is not read and null is returned.
        return null;
    }
}
