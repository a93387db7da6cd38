/*
 * The outer closure for the cancel task. When AsyncBackupAspect proceeds, it runs run_aroundBody2,
 * which wraps the rest of the work in LogSafeAspect's advice.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupKvmBackend$26$AjcClosure3 extends AroundClosure {

    public VolumeBackupKvmBackend$26$AjcClosure3(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
VolumeBackupKvmBackend$26.run_aroundBody2((VolumeBackupKvmBackend$26)args[0], (SyncTaskChain)state[1]);
      return null;
    }
  }
