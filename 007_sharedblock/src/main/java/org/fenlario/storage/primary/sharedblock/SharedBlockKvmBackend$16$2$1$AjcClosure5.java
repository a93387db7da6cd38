/*
 * Inner closure for fail. CompletionSingleCallAspect proceeds through it into fail_aroundBody4,
 * which fails the trigger, with the error code taken from state[1].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$16$2$1$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$16$2$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$16$2$1.fail_aroundBody4((SharedBlockKvmBackend$16$2$1) args[0],(ErrorCode) state[1]);
        return null;
    }
}
