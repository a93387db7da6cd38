/*
 * Around-advice closure that lets AsyncBackupAspect run the real done logic of
 * MiniStorageManagerImpl$1$11 by calling its static doneBody.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

// $FF: synthetic class
public class MiniStorageManagerImpl$1$11$AjcClosure1 extends AroundClosure {
    public MiniStorageManagerImpl$1$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Takes the target from the run arguments and the error list from the state saved when the
        // closure was built.
        MiniStorageManagerImpl$1$11.doneBody((MiniStorageManagerImpl$1$11) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
