/*
 * Around closure for the error handler: run takes the handler from the argument array and the
 * error code and flow data map from state slots 1 and 2, then calls callFail.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$126$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$126$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$126.callFail((SharedBlockKvmBackend$126)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}
