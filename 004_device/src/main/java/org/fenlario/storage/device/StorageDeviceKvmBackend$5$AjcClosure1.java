/*
 * Closure for the AsyncBackupAspect around advice on StorageDeviceKvmBackend$5.run: it calls
 * run_aroundBody0 with index 0 of its run argument and the reply from state index 1, then returns
 * null.
 */
package org.fenlario.storage.device;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageDeviceKvmBackend$5$AjcClosure1 extends AroundClosure
{
    public StorageDeviceKvmBackend$5$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        StorageDeviceKvmBackend$5.run_aroundBody0((StorageDeviceKvmBackend$5)array[0], (MessageReply)state[1]);
        return null;
    }
}
