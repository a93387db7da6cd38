/*
 * The closure for the outer success layer. When AsyncBackupAspect proceeds, it runs
 * success_aroundBody2, which passes control on to CompletionSingleCallAspect.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$26$1$AjcClosure3 extends AroundClosure {

    public VolumeBackupKvmBackend$26$1$AjcClosure3(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
VolumeBackupKvmBackend$26$1.success_aroundBody2((VolumeBackupKvmBackend$26$1)args[0]);
      return null;
    }
  }
