/*
 * Lets AspectJ around advice resume doDeleteCdpInQueue. The stored array holds seven values: the
 * manager, three Strings, a boxed boolean, a Completion and the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.Completion;

public class CdpBackupStorageManagerImpl$AjcClosure7 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure7(Object[] args) {
        super(args);
    }

    /**
     * The flag sits at slot 4 and is unboxed by Conversions.booleanValue. The result is discarded
     * and null is returned, with the outcome reported through the Completion.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        CdpBackupStorageManagerImpl.doDeleteCdpInQueue_aroundBody6((CdpBackupStorageManagerImpl) state[0], (String) state[1], (String) state[2], (String) state[3], Conversions.booleanValue(state[4]), (Completion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
