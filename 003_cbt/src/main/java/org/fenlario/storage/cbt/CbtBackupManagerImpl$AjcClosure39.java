/*
 * Lets around advice proceed into the access$11 body, passing a raw List and a Completion, the
 * same layout as the syncVolumeSize closure.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CbtBackupManagerImpl$AjcClosure39 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure39(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The join point in slot 3 is passed last.
        CbtBackupManagerImpl.access$11_aroundBody38((CbtBackupManagerImpl) state[0], (List) state[1], (Completion) state[2],(JoinPoint) state[3]);
        return null;
    }
}
