/*
 * Around closure that runs MiniStorageKvmBackend$33.fail_aroundBody4, taking the target from
 * args[0] and the ErrorCode from state[1].
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$33$AjcClosure5 extends AroundClosure {
   public MiniStorageKvmBackend$33$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$33.fail_aroundBody4((MiniStorageKvmBackend$33)args[0], (ErrorCode)state[1]);
      return null;
   }
}
