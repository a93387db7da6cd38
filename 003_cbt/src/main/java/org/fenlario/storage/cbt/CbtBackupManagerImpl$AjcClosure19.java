/*
 * Lets around advice proceed into takeVolumeCbtBackupInQueue's body, rebuilding its backend, three
 * strings, a raw List and a ReturnValueCompletion from the captured state array.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CbtBackupManagerImpl$AjcClosure19 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure19(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // Slot positions must match where the array is filled; a mismatch shows up here as a
        // ClassCastException, or silently between the String slots.
        CbtBackupManagerImpl.takeVolumeCbtBackupInQueue_aroundBody18((CbtBackupManagerImpl) state[0], (CbtBackupHypervisorBackend) state[1], (String) state[2], (String) state[3], (List) state[4], (String) state[5], (ReturnValueCompletion) state[6],(JoinPoint) state[7]);
        return null;
    }
}
