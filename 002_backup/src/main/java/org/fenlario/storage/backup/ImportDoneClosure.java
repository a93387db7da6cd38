/*
 * Lets ImportDoneCompletion.doneBody run as an AspectJ around closure: run passes on the
 * completion from args[0] and the error list kept in state[1].
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class ImportDoneClosure extends AroundClosure {

    public ImportDoneClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ImportVmBackupFlow.ImportDoneCompletion.doneBody((ImportVmBackupFlow.ImportDoneCompletion) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
