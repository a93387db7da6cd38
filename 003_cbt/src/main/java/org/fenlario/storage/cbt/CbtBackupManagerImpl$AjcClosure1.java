/*
 * Lets around advice proceed into the APIExportNbdVolumesMsg handle body: run unpacks the captured
 * state array and calls the static body method.
 */
package org.fenlario.storage.cbt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cbt.APIExportNbdVolumesMsg;

public class CbtBackupManagerImpl$AjcClosure1 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure1(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slots are fixed: target instance, message, join point; args is ignored.
        CbtBackupManagerImpl.handle_aroundBody0((CbtBackupManagerImpl) state[0], (APIExportNbdVolumesMsg) state[1],(JoinPoint) state[2]);
        return null;
    }
}
