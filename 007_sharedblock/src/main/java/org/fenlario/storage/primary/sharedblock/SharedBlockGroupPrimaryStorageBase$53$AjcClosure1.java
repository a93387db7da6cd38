/*
 * Around closure that passes the completion from the run argument, and the download reply from
 * slot one of its stored state, to SharedBlockGroupPrimaryStorageBase$53.success_aroundBody0, then
 * returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadBitsFromKVMHostToPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$53$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$53$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockGroupPrimaryStorageBase$53.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$53) args[0], (DownloadBitsFromKVMHostToPrimaryStorageReply) state[1]);
        return null;
    }
}
