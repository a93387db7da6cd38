/*
 * Lets around advice proceed into fail_aroundBody6 of SharedBlockGroupPrimaryStorageBase$70, used
 * for CleanupAllVmMetadataOnPrimaryStorageMsg. State index 0 holds the completion and index 1
 * holds the ErrorCode.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.CleanupAllVmMetadataOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$70$AjcClosure7 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$70$AjcClosure7(Object[] args) {
        super(args);
    }

    /**
     * Calls fail_aroundBody6, not the fail_aroundBody4 that Closure5 reaches. Both values are cast
     * from state, and run returns null for the void body.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$70.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$70) state[0], (ErrorCode) state[1]);
        return null;
    }
}
