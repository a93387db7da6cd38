/*
 * Around-closure for the task in CdpBackupStorageManagerImpl$20: run unpacks that task and a
 * MessageReply, calls its run_aroundBody0 and returns null to the advice.
 */
package org.fenlario.storage.cdp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class CdpBackupStorageManagerImpl$20$AjcClosure1 extends AroundClosure {

public CdpBackupStorageManagerImpl$20$AjcClosure1 (Object[] args) {
            super(args);
        }

public  Object run(Object[] args) {
            CdpBackupStorageManagerImpl$20.run_aroundBody0(
                (CdpBackupStorageManagerImpl$20)args[0], (MessageReply)state[1]);
            return null;
        }
}
