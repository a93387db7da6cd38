/*
 * Closure that runs the done body of the loop's completion handler, taking the handler from the
 * run arguments and the error list from its stored state.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VolumeBackupManagerImpl$2$2$AjcClosure1 extends AroundClosure {

    public VolumeBackupManagerImpl$2$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl$2$2.doneBody((VolumeBackupManagerImpl$2$2)args[0], (ErrorCodeList)state[1] );
        return null;
    }
}
