/*
 * Lets the around advice on doMirror resume the method body. run calls doMirror_aroundBody4 with
 * the backend, a String, a TakeVolumeMirrorCmd, the Completion and the JoinPoint, taken from state
 * by position.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CdpBackupKvmBackend$AjcClosure5 extends AroundClosure {
    public CdpBackupKvmBackend$AjcClosure5(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupKvmBackend.doMirror_aroundBody4((CdpBackupKvmBackend) state[0], (String) state[1], (CdpBackupKvmCommands.TakeVolumeMirrorCmd) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
