/*
 * Carries the arguments of a success call on SharedBlockGroupPrimaryStorageBase$17 so the
 * CompletionSingleCallAspect around-advice can proceed into success_aroundBody0, which replies on
 * the bus.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$17$AjcClosure1 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$17$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // The reply comes from slot 1 of the captured state, while the completion comes from slot 0
      // of the run arguments.
      SharedBlockGroupPrimaryStorageBase$17.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$17)os[0], (DownloadIsoToPrimaryStorageReply)state[1]);
      return null;
   }
}
