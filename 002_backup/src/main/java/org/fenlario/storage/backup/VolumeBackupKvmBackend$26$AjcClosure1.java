/*
 * The innermost closure for the cancel task. When LogSafeAspect proceeds, it runs run_aroundBody0
 * with the chain from state index 1, which starts the cancel.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class VolumeBackupKvmBackend$26$AjcClosure1 extends AroundClosure {

    public VolumeBackupKvmBackend$26$AjcClosure1(Object[] args) {
      super(args);
    }

    public Object run(Object[] args) {
      Object[] state = this.state;
VolumeBackupKvmBackend$26.run_aroundBody0((VolumeBackupKvmBackend$26)args[0], (SyncTaskChain)state[1]);
      return null;
    }
  }
