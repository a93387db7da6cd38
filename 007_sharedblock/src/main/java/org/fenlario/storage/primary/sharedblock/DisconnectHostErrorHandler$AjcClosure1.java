/*
 * AspectJ around-closure built by DisconnectHostErrorHandler.handle; its run passes the handler,
 * the stored ErrorCode at index 1 and the flow data Map at index 2 to handleBody.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class DisconnectHostErrorHandler$AjcClosure1 extends AroundClosure {

    public DisconnectHostErrorHandler$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {

        Object[] state = super.state;
        DisconnectHostErrorHandler.handleBody((DisconnectHostErrorHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }

}
