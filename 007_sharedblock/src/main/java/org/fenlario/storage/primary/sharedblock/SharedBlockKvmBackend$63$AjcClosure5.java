/*
 * Around closure for a fail() body of SharedBlockKvmBackend$63. The state keeps the target object
 * in slot 0 and the ErrorCode in slot 1, and run() passes them on to fail_aroundBody4.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$63$AjcClosure5 extends AroundClosure {
    public SharedBlockKvmBackend$63$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Only the captured state is read, never the args parameter. The error code goes through
        // as stored, and run() returns null.
        Object[] state = this.state;
        SharedBlockKvmBackend$63.fail_aroundBody4((SharedBlockKvmBackend$63) state[0], (ErrorCode) state[1]);
        return null;
    }
}
