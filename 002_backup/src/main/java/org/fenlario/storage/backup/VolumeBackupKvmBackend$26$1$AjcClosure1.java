/*
 * The closure for the innermost success path. When CompletionSingleCallAspect proceeds, it runs
 * success_aroundBody0, which sends the reply and advances the chain.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$26$1$AjcClosure1 extends AroundClosure {

    public VolumeBackupKvmBackend$26$1$AjcClosure1(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
VolumeBackupKvmBackend$26$1.success_aroundBody0((VolumeBackupKvmBackend$26$1)args[0]);
      return null;
    }
  }
