/*
 * Lets CompletionSingleCallAspect's around advice proceed into fail_aroundBody4 of
 * SharedBlockGroupPrimaryStorageBase$47, which sets the error on the reply and sends it.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$47$AjcClosure5 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$47$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      // The completion comes from run's arguments, while the error code comes from slot 1 of the
      // constructor array.
      SharedBlockGroupPrimaryStorageBase$47.fail_aroundBody4((SharedBlockGroupPrimaryStorageBase$47)args[0], (ErrorCode)state[1]);
      return null;
   }
}
