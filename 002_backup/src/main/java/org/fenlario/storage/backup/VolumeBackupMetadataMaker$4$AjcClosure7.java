/*
 * AspectJ around closure for the outer fail path of this completion. Its run method casts args[0]
 * to the completion and state[1] to the error code, then calls fail_aroundBody6 and returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupMetadataMaker$4$AjcClosure7 extends AroundClosure {
   public VolumeBackupMetadataMaker$4$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VolumeBackupMetadataMaker$4.fail_aroundBody6((VolumeBackupMetadataMaker$4)args[0], (ErrorCode)state[1]);
      return null;
   }
}
