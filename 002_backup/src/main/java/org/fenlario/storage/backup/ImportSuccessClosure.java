/*
 * Outer success closure for AsyncBackupAspect's around advice: run passes the completion in
 * args[0] and the reply in state[1] to successAround, which wraps the next advice layer.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.ImportImageReply;

public class ImportSuccessClosure extends AroundClosure {

    public ImportSuccessClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImportVmBackupFlow.ImportImageCompletion.successAround((ImportVmBackupFlow.ImportImageCompletion) args[0], (ImportImageReply) state[1]);
        return null;
    }
}
