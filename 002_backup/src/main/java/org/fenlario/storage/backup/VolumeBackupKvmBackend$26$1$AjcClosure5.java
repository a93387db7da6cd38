/*
 * The closure for the innermost failure path. When CompletionSingleCallAspect proceeds, it runs
 * fail_aroundBody4 with the ErrorCode held at state index 1, which fails the reply and sends it.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$26$1$AjcClosure5 extends AroundClosure {

    public VolumeBackupKvmBackend$26$1$AjcClosure5(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
VolumeBackupKvmBackend$26$1.fail_aroundBody4((VolumeBackupKvmBackend$26$1)args[0], (ErrorCode)state[1]);
      return null;
    }
  }
