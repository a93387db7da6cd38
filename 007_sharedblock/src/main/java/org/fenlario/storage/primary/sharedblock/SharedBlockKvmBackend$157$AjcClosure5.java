/*
 * AroundClosure whose run, once the around advice proceeds, calls fail_aroundBody4 of
 * SharedBlockKvmBackend$157 with the callback and the error stored in state slot 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$157$AjcClosure5 extends AroundClosure {

    public SharedBlockKvmBackend$157$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$157.
                fail_aroundBody4((SharedBlockKvmBackend$157) args[0], (ErrorCode) state[1]);
        return null;
    }
}
