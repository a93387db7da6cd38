/*
 * Replays a saved call to lambda$0_aroundBody38, which takes a replication role, a map, a string,
 * a boolean, an error code list, one map entry and a WhileCompletion, so around advice can proceed
 * into it.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MiniStorageKvmFactory$AjcClosure39 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The nine state slots must keep this order; slot 4 is unboxed to the boolean before the
        // call.
        MiniStorageKvmFactory.lambda$0_aroundBody38((MiniStorageKvmFactory) this.state[0], (ReplicationRole) this.state[1], (Map) this.state[2], (String) this.state[3], Conversions.booleanValue(this.state[4]), (ErrorCodeList) this.state[5], (Map.Entry) this.state[6], (WhileCompletion) this.state[7], (JoinPoint) this.state[8]);
        return null;
    }
}
