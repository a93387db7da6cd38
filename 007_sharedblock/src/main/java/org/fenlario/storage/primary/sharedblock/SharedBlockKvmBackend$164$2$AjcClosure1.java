package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;

/**
 * Around closure for the per-path body of the deactivate-children flow: the flow, the message, the host,
 * the completion, the child path and the loop's completion, then the join point in slot 6.
 */
public class SharedBlockKvmBackend$164$2$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$164$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$164$2.lambda$0_aroundBody0((SharedBlockKvmBackend$164$2) state[0], (CommitVolumeSnapshotOnHypervisorMsg) state[1],
                (String) state[2], (Completion) state[3], (String) state[4], (WhileCompletion) state[5], (JoinPoint) state[6]);
        return null;
    }
}
