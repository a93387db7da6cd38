/*
 * Lets an AspectJ around advice proceed into access$9_aroundBody96 with the manager, one string, a
 * boolean, a ReturnValueCompletion and the join point.
 */
package org.fenlario.storage.cdp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.ReturnValueCompletion;

public class CdpBackupStorageManagerImpl$AjcClosure97 extends AroundClosure {
    public CdpBackupStorageManagerImpl$AjcClosure97(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 2 holds the boxed boolean and is unboxed here. The result comes back through the
        // ReturnValueCompletion in slot 3.
        CdpBackupStorageManagerImpl.access$9_aroundBody96(((CdpBackupStorageManagerImpl) state[0]), ((String) state[1]), Conversions.booleanValue(state[2]), ((ReturnValueCompletion) state[3]), ((JoinPoint) state[4]));
        return null;
    }
}
