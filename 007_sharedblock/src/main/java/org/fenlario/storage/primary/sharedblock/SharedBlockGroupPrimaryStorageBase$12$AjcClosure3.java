/*
 * Around-closure for the success path of SharedBlockGroupPrimaryStorageBase$12; running it moves
 * the reply on to success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$12$AjcClosure3 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$12$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      // The completion comes from run's own array and the reply from captured slot 1, the order
      // set by {this, ret} in success.
      SharedBlockGroupPrimaryStorageBase$12.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$12)os[0], (CreateImageCacheFromVolumeSnapshotOnPrimaryStorageReply)state[1]);
      return null;
   }
}
