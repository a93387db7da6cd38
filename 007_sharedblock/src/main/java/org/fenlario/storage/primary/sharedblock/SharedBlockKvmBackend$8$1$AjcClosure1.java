/*
 * Around closure for a success() body of SharedBlockKvmBackend$8$1. Its captured state holds only
 * the target object in slot 0, which run() passes to the static success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SharedBlockKvmBackend$8$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$8$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // The args given to run() are not read. Null is returned because the body is void.
        Object[] state = this.state;
        SharedBlockKvmBackend$8$1.success_aroundBody0((SharedBlockKvmBackend$8$1) state[0]);
        return null;
    }
}
