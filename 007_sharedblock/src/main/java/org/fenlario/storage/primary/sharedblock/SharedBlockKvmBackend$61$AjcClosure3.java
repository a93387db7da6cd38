/*
 * Around-advice closure that AsyncBackupAspect proceeds into from success(); it forwards args[0]
 * and the ConnectRsp held in state[1] to successSingleCall.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$61$AjcClosure3 extends AroundClosure {

    public SharedBlockKvmBackend$61$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$61.successSingleCall((SharedBlockKvmBackend$61) args[0], (SharedBlockKvmCommands.ConnectRsp) state[1]);
        return null;
    }
}
