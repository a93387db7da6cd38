/*
 * Around-closure that runs SharedBlockGroupPrimaryStorageBase$31.success_aroundBody0. It takes the
 * completion from the first run argument and the
 * CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply from index 1 of its captured state, and run
 * returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$31$AjcClosure1 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$31$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockGroupPrimaryStorageBase$31.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$31)args[0], (CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply)state[1]);
      return null;
   }
}
