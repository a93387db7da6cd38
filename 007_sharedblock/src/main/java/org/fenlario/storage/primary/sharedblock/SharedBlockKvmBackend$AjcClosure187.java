/*
 * Replays handle_aroundBody186 for GetDownloadBitsFromKVMHostProgressMsg, with the backend,
 * message, ReturnValueCompletion and JoinPoint in slots 0 to 3. The value handed back to the
 * advice is always null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure187 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure187 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.handle_aroundBody186((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.primary.GetDownloadBitsFromKVMHostProgressMsg) state[1], (org.fenlario.header.core.ReturnValueCompletion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
