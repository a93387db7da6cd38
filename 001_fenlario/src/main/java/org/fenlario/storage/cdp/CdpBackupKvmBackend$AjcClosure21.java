/*
 * Lets the around advice wrapped around the lambda lambda$0 resume its body. run passes the
 * backend, a String, a StopVolumeMirrorCmd and the WhileCompletion of the loop step from state to
 * lambda$0_aroundBody20.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class CdpBackupKvmBackend$AjcClosure21 extends AroundClosure {
    public CdpBackupKvmBackend$AjcClosure21(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupKvmBackend.lambda$0_aroundBody20((CdpBackupKvmBackend) state[0], (String) state[1], (CdpBackupKvmCommands.StopVolumeMirrorCmd) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
