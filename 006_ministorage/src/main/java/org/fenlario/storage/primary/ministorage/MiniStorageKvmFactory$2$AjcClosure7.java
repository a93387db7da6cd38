/*
 * Outer failure closure for MiniStorageKvmFactory$2: run passes args[0] and the error code from
 * state[1] to fail_aroundBody6, the single-call layer.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmFactory$2$AjcClosure7 extends AroundClosure {
   public MiniStorageKvmFactory$2$AjcClosure7(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MiniStorageKvmFactory$2.fail_aroundBody6((MiniStorageKvmFactory$2)args[0], (ErrorCode)state[1]);
      return null;
   }
}
