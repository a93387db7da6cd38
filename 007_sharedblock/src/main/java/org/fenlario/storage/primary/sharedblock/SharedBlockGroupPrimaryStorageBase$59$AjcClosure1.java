/*
 * Around closure whose run passes the $59 callback and its PullVolumeSnapshotOnPrimaryStorageReply
 * to success_aroundBody0 of that callback.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.PullVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$59$AjcClosure1 extends AroundClosure {
    public SharedBlockGroupPrimaryStorageBase$59$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockGroupPrimaryStorageBase$59.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$59) args[0], (PullVolumeSnapshotOnPrimaryStorageReply) state[1]);
        return null;
    }
}
