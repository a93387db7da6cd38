/*
 * Lets the around advice on checkVmQemuVersion resume the method body. run calls
 * checkVmQemuVersion_aroundBody16 with two String values, the Completion and the JoinPoint, read
 * from state by position.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class CdpBackupKvmBackend$AjcClosure17 extends AroundClosure {
    public CdpBackupKvmBackend$AjcClosure17(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupKvmBackend.checkVmQemuVersion_aroundBody16((CdpBackupKvmBackend) state[0], (String) state[1], (String) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
