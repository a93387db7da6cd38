/*
 * Replays the map-keyed bulk volume-activation body without a boolean flag, passing a string, a
 * replication role and a completion, so around advice can proceed.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class MiniStorageKvmFactory$AjcClosure9 extends AroundClosure {
    public MiniStorageKvmFactory$AjcClosure9(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The completion sits in slot 4 and the join point in slot 5.
        MiniStorageKvmFactory.bulkActiveVolumes_aroundBody8((MiniStorageKvmFactory) this.state[0], (Map) this.state[1], (String) this.state[2], (ReplicationRole) this.state[3], (Completion) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
