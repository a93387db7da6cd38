/*
 * Around-closure for the error handler. Its run method takes the handler from its argument array
 * and the error code and flow data from captured state slots 1 and 2, then calls
 * handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$50$5$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$50$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        SharedBlockKvmBackend$50$5.handle_aroundBody0((SharedBlockKvmBackend$50$5)args[0], (ErrorCode)temp[1], (Map)temp[2]);
        return null;
    }
}
