/*
 * Outer failure closure for the AsyncBackupAspect advice. It takes the completion from the first
 * run argument and the error code from captured state index 1, and passes them on to
 * fail_aroundBody6.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockGroupPrimaryStorageBase$30$AjcClosure7 extends AroundClosure {
   public SharedBlockGroupPrimaryStorageBase$30$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedBlockGroupPrimaryStorageBase$30.fail_aroundBody6((SharedBlockGroupPrimaryStorageBase$30)args[0], (ErrorCode)state[1]);
      return null;
   }
}
