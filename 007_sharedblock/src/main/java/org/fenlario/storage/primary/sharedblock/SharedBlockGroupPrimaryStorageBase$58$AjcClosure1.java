/*
 * Around closure whose run gives the $58 callback and its
 * CommitVolumeSnapshotOnPrimaryStorageReply to success_aroundBody0, which forwards the reply.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CommitVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$58$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$58$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$58.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$58) args[0], (CommitVolumeSnapshotOnPrimaryStorageReply) state[1]);
        return null;
    }
}
