/*
 * Closure that the async-backup aspect proceeds into when the flow fails; run passes the captured
 * error code and flow data to the handler's handleBody.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmCreateErrorClosure extends AroundClosure {
    
    public VmCreateErrorClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VmCreateErrorHandler handler = (VmCreateErrorHandler)args[0];
        ErrorCode errCode = (ErrorCode)state[1];
        // Slots 1 and 2 hold the error code and the data map, in the order that handle stored
        // them.
        Map data = (Map)state[2];
        {
            handler.handleBody(errCode, data);
        }
        return null;
    }

}
