/*
 * Replays the bulk volume-activation body that is keyed by a map rather than a list, together with
 * a string, a replication role and a boolean, so around advice can proceed into it.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class MiniStorageKvmFactory$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Slot 4 is unboxed to the boolean by Conversions.booleanValue; run returns null because
        // the body is void.
        MiniStorageKvmFactory.bulkActiveVolumes_aroundBody6((MiniStorageKvmFactory) this.state[0], (Map) this.state[1], (String) this.state[2], (ReplicationRole) this.state[3], Conversions.booleanValue(this.state[4]), (Completion) this.state[5], (JoinPoint) this.state[6]);
        return null;
    }
}
