/*
 * Around-advice closure that resumes $38's error-handler body with the handler from the call
 * arguments. The error code comes from slot 1 and the data map from slot 2 of its saved state,
 * matching {this, errCode, data}.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$38$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$38$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ErrorCode errCode = (ErrorCode) state[1];
        Map data = (Map) state[2];
        SharedBlockGroupPrimaryStorageBase$38.handle_aroundBody0((SharedBlockGroupPrimaryStorageBase$38) args[0], errCode, data);
        return null;
    }
}
