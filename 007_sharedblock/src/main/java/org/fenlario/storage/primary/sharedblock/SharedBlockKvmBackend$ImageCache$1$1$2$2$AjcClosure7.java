/*
 * A second closure over the fail body of SharedBlockKvmBackend$ImageCache$1$1$2$2. run hands the
 * stored instance and ErrorCode to fail_aroundBody6 when the around advice proceeds.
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
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$ImageCache$1$1$2$2$AjcClosure7 extends AroundClosure {
    public SharedBlockKvmBackend$ImageCache$1$1$2$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state must hold the $2$2 instance in slot 0 and the ErrorCode in slot 1, or the
        // casts throw ClassCastException. Null is returned because the body is void.
        SharedBlockKvmBackend$ImageCache$1$1$2$2.fail_aroundBody6((SharedBlockKvmBackend$ImageCache$1$1$2$2) state[0], (ErrorCode) state[1]);
        return null;
    }
}
