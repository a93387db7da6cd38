/*
 * Lets around advice proceed into prepareCbtVolumes' body, rebuilding a raw List, three strings
 * and a ReturnValueCompletion from the captured state array.
 */
package org.fenlario.storage.cbt;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CbtBackupManagerImpl$AjcClosure29 extends AroundClosure {
    public CbtBackupManagerImpl$AjcClosure29(Object[] state) {
        super(state);
    }
    public Object run(Object[] args) {
        Object[] state = super.state;
        // The three String slots map to parameters by position alone.
        CbtBackupManagerImpl.prepareCbtVolumes_aroundBody28((CbtBackupManagerImpl) state[0], (List) state[1], (String) state[2], (String) state[3], (String) state[4], (ReturnValueCompletion) state[5],(JoinPoint) state[6]);
        return null;
    }
}
