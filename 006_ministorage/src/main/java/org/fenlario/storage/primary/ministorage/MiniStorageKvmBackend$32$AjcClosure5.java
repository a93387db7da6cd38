/*
 * Around closure for the innermost fail body. state[1] is the error code, packed by
 * fail_aroundBody6 as {self, errorCode}.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$32$AjcClosure5 extends AroundClosure {
   public MiniStorageKvmBackend$32$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmBackend$32.fail_aroundBody4((MiniStorageKvmBackend$32)args[0], (ErrorCode)state[1]);
      return null;
   }
}
