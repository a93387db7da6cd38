/*
 * Lets an AspectJ around advice proceed into
 * ConvertVolumeEncryptionFlowCompletion.success_aroundBody2. It holds the same kind of state as
 * ConvertVolumeEncryptionFlowCompletionAjcClosure1: the completion and a
 * ConvertVolumeEncryptionRsp.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import java.util.Map;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.ConvertVolumeEncryptionOnPrimaryStorageMsg;

public class ConvertVolumeEncryptionFlowCompletionAjcClosure3 extends AroundClosure {
    public ConvertVolumeEncryptionFlowCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The advice's args are not used. The completion comes from state index 0 and the response
        // from index 1, and any other type there throws ClassCastException.
        ConvertVolumeEncryptionFlowCompletion.success_aroundBody2((ConvertVolumeEncryptionFlowCompletion) state[0], (SharedBlockKvmCommands.ConvertVolumeEncryptionRsp) state[1]);
        return null;
    }
}
