/*
 * AspectJ around closure for the success() body of SharedBlockKvmBackend$17$1, which takes an
 * agent response. Slot 0 of the state holds the target object and slot 1 holds the response; run()
 * passes both to success_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.EncryptVolumeBitsOnPrimaryStorageReply;

public class SharedBlockKvmBackend$17$1$AjcClosure1 extends AroundClosure {
    /**
     * super(args) stores the array as the state that run() reads later.
     */
    public SharedBlockKvmBackend$17$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 must hold a SharedBlockKvmCommands.AgentRsp or null, or the cast throws
        // ClassCastException. The void body leaves run() returning null.
        SharedBlockKvmBackend$17$1.success_aroundBody0((SharedBlockKvmBackend$17$1) state[0], (SharedBlockKvmCommands.AgentRsp) state[1]);
        return null;
    }
}
