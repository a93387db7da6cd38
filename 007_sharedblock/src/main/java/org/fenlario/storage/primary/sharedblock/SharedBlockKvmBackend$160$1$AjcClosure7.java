/*
 * Closure used inside the async-backup advice; run calls fail_aroundBody6, which adds the
 * single-call advice around fail.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SharedBlockKvmBackend$160$1$AjcClosure7 extends AroundClosure {
  public SharedBlockKvmBackend$160$1$AjcClosure7(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    {
      SharedBlockKvmBackend$160$1.fail_aroundBody6((SharedBlockKvmBackend$160$1) args[0], (ErrorCode) state[1]);
    }
    return null;
  }
}
