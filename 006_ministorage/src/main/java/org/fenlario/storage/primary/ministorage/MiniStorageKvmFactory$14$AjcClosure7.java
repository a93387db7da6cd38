/*
 * Around-advice closure that runs MiniStorageKvmFactory$14.fail_aroundBody6. It casts run's index
 * 0 to the callback and stored index 1 to ErrorCode.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmFactory$14$AjcClosure7 extends AroundClosure {
   public MiniStorageKvmFactory$14$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      MiniStorageKvmFactory$14.fail_aroundBody6((MiniStorageKvmFactory$14)os[0], (ErrorCode)state[1]);
      return null;
   }
}
