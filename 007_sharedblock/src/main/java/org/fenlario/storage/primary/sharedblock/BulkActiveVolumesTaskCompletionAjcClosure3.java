/*
 * AspectJ around closure that holds a BulkActiveVolumesTaskCompletion and lets around advice
 * proceed into its successSingleCall.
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
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

public class BulkActiveVolumesTaskCompletionAjcClosure3 extends AroundClosure {
    public BulkActiveVolumesTaskCompletionAjcClosure3(Object[] args) {
        super(args);
    }

    /**
     * Only state[0] is read, because success takes no argument; null is returned because the body
     * is void.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        BulkActiveVolumesTaskCompletion.successSingleCall((BulkActiveVolumesTaskCompletion) state[0]);
        return null;
    }
}
