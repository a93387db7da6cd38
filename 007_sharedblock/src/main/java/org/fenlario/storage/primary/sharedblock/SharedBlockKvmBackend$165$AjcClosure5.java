/*
 * AspectJ around closure for SharedBlockKvmBackend$165: run() calls fail_aroundBody4 with the
 * target from index 0 of the run arguments and the ErrorCode captured at index 1 of the state.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$165$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$165$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$165.fail_aroundBody4((SharedBlockKvmBackend$165) args[0], (ErrorCode) state[1]);
        return null;
    }
}
