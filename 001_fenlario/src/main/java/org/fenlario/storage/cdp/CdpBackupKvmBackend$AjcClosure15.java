/*
 * Lets the around advice on checkConditionsOnHost resume the method body. run reads the backend, a
 * String, the Completion and the JoinPoint from state indices 0 to 3.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CdpBackupKvmBackend$AjcClosure15 extends AroundClosure {
    public CdpBackupKvmBackend$AjcClosure15(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupKvmBackend.checkConditionsOnHost_aroundBody14((CdpBackupKvmBackend) state[0], (String) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}
