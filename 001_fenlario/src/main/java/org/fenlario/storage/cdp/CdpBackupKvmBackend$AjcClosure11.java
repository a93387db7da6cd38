/*
 * Lets the around advice on queryMirrorLatency resume the method body. run passes the backend, a
 * String, a List, the ReturnValueCompletion and the JoinPoint from state indices 0 to 4, in order.
 */
package org.fenlario.storage.cdp;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupKvmBackend$AjcClosure11 extends AroundClosure {
    public CdpBackupKvmBackend$AjcClosure11(Object[] array) {
        super(array);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupKvmBackend.queryMirrorLatency_aroundBody10((CdpBackupKvmBackend) state[0], (String) state[1], (List) state[2], (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
