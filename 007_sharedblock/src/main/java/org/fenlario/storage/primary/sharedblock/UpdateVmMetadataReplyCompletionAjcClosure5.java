/*
 * An AspectJ around closure for the failure path of UpdateVmMetadataReplyCompletion. It stores the
 * completion and an ErrorCode, and when run it passes them to fail_aroundBody4 and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageMsg;
import org.fenlario.header.vm.metadata.UpdateVmInstanceMetadataOnPrimaryStorageReply;

public class UpdateVmMetadataReplyCompletionAjcClosure5 extends AroundClosure {
    public UpdateVmMetadataReplyCompletionAjcClosure5(Object[] args) {
        super(args);
    }

    /**
     * Takes its values from the state captured at construction, ignoring args. state[1] must be an
     * ErrorCode here, not a reply, or the cast fails.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        UpdateVmMetadataReplyCompletion.fail_aroundBody4((UpdateVmMetadataReplyCompletion) state[0], (ErrorCode) state[1]);
        return null;
    }
}
