/*
 * Lets AsyncBackupAspect's around advice proceed into fail_aroundBody6 of
 * SharedBlockGroupPrimaryStorageBase$48, the next layer of the failure path.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$48$AjcClosure7 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$48$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = super.state;
      // The completion comes from run's arguments, while the error code comes from slot 1 of the
      // constructor array.
      SharedBlockGroupPrimaryStorageBase$48.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$48)args[0], (ErrorCode)state[1]);
      return null;
   }
}
