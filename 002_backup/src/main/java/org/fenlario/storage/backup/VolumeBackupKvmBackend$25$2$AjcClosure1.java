/*
 * Closure that the AsyncBackupAspect around advice invokes to run the body of $25$2.done. It takes
 * the handler from args[0] and the error list from state[1], matching the array built in done.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class VolumeBackupKvmBackend$25$2$AjcClosure1 extends AroundClosure {
    public VolumeBackupKvmBackend$25$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupKvmBackend$25$2.done_aroundBody0((VolumeBackupKvmBackend$25$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}
