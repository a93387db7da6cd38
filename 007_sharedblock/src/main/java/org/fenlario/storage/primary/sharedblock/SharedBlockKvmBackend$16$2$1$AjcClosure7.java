/*
 * Outer closure for fail. AsyncBackupAspect proceeds through it into fail_aroundBody6, which adds
 * the single-call advice around the real body, with the error code from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$16$2$1$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$16$2$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$16$2$1.fail_aroundBody6((SharedBlockKvmBackend$16$2$1) args[0],(ErrorCode) state[1]);
        return null;
    }
}
