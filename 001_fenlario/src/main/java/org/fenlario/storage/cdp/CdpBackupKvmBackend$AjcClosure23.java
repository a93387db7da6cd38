/*
 * Lets the around advice wrapped around lambda$1 resume its body. run passes the backend, two
 * String values, a TakeVolumeMirrorCmd, the WhileCompletion and the JoinPoint from state indices 0
 * to 5.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class CdpBackupKvmBackend$AjcClosure23 extends AroundClosure {
    public CdpBackupKvmBackend$AjcClosure23(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupKvmBackend.lambda$1_aroundBody22((CdpBackupKvmBackend) state[0], (String) state[1], (String) state[2], (CdpBackupKvmCommands.TakeVolumeMirrorCmd) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
