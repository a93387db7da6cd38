/*
 * Innermost success closure for SharedBlockGroupPrimaryStorageBase$13: run calls
 * success_aroundBody0, which replies to the template request with the reply held in captured slot
 * 1.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.CreateTemplateFromVolumeOnPrimaryStorageReply;

public class SharedBlockGroupPrimaryStorageBase$13$AjcClosure1 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$13$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      SharedBlockGroupPrimaryStorageBase$13.success_aroundBody0((SharedBlockGroupPrimaryStorageBase$13)os[0], (CreateTemplateFromVolumeOnPrimaryStorageReply)state[1]);
      return null;
   }
}
