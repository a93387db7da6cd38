/*
 * Carries the arguments of a success call on SharedBlockGroupPrimaryStorageBase$15 so the
 * AsyncBackupAspect around-advice can proceed into success_aroundBody2.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.GetInstallPathForDataVolumeDownloadReply;

public class SharedBlockGroupPrimaryStorageBase$15$AjcClosure3 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$15$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // The completion is read from the array passed to run, but the reply from slot 1 of the
      // captured state; null is returned because the body is void.
      SharedBlockGroupPrimaryStorageBase$15.success_aroundBody2((SharedBlockGroupPrimaryStorageBase$15)os[0], (GetInstallPathForDataVolumeDownloadReply)state[1]);
      return null;
   }
}
