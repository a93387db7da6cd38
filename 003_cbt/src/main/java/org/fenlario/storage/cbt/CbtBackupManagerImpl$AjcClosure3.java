/*
 * Lets around advice proceed into the APIUnexportNbdVolumesMsg handle body, unpacking instance,
 * message and join point from the captured state.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.APIUnexportNbdVolumesMsg;

public class CbtBackupManagerImpl$AjcClosure3 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure3(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        CbtBackupManagerImpl.handle_aroundBody2((CbtBackupManagerImpl) state[0], (APIUnexportNbdVolumesMsg) state[1],(JoinPoint) state[2]);
        // run reads none of its args and returns null.
        return null;
    }
}
