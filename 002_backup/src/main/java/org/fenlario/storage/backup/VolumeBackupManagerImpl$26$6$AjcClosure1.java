/*
 * Forwards a map to handle_aroundBody0 of $26$6 and returns null. The step comes from the args
 * given to run, and the map comes from the construction array.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$26$6$AjcClosure1 extends AroundClosure {
  public VolumeBackupManagerImpl$26$6$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    VolumeBackupManagerImpl$26$6.handle_aroundBody0((VolumeBackupManagerImpl$26$6)args[0], (Map)state[1]);
    return null;
  }
}
