/*
 * Innermost success closure: once CompletionSingleCallAspect's around advice proceeds, run gives
 * successBody the completion from args[0] and the ImportImageReply in state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.ImportImageReply;

public class ImportSuccessBodyClosure extends AroundClosure {

    public ImportSuccessBodyClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImportVmBackupFlow.ImportImageCompletion.successBody((ImportVmBackupFlow.ImportImageCompletion) args[0], (ImportImageReply) state[1]);
        return null;
    }
}
