/*
 * Around-closure for SharedBlockGroupPrimaryStorageBase$31.success_aroundBody2. The completion
 * comes from the first run argument and the volume-from-snapshot reply from captured state index
 * 1; run returns null because the body is void.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$31$AjcClosure3 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$31$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockGroupPrimaryStorageBase$31.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$31)args[0], (CreateVolumeFromVolumeSnapshotOnPrimaryStorageReply)state[1]);
      return null;
   }
}
