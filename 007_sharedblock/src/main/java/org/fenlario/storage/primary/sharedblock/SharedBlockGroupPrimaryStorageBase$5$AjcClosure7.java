/*
 * Lets around advice proceed into fail_aroundBody6 of SharedBlockGroupPrimaryStorageBase$5 with a
 * completion and an error code.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$5$AjcClosure7 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$5$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      // The completion comes from run's arguments, while the error code comes from slot 1 of the
      // constructor array.
      SharedBlockGroupPrimaryStorageBase$5.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$5)args[0], (ErrorCode)state[1]);
      return null;
   }
}
