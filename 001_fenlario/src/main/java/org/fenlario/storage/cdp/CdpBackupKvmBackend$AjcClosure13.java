/*
 * Lets the around advice on handling a RevertVmFromCdpBackupMsg resume the body. run calls
 * handle_aroundBody12 with the backend, the message, a String, the Completion and the JoinPoint,
 * taken from state by position.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.cdp.RevertVmFromCdpBackupMsg;

public class CdpBackupKvmBackend$AjcClosure13 extends AroundClosure {
    public CdpBackupKvmBackend$AjcClosure13(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupKvmBackend.handle_aroundBody12((CdpBackupKvmBackend) state[0], (RevertVmFromCdpBackupMsg) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
