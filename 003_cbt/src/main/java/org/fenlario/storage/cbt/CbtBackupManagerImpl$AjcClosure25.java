/*
 * Lets around advice proceed into syncVolumeSize's body, passing a raw List and a Completion
 * unpacked from the captured state array.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CbtBackupManagerImpl$AjcClosure25 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure25(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The List cast is unchecked, so element types are not verified here.
        CbtBackupManagerImpl.syncVolumeSize_aroundBody24((CbtBackupManagerImpl) state[0], (List) state[1], (Completion) state[2],(JoinPoint) state[3]);
        return null;
    }
}
