/*
 * Holds the arguments of a failure call so that around advice can later run fail_aroundBody6 with
 * the completion and the error code.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CreateVmBackupJob$7$AjcClosure7 extends AroundClosure { 
  public CreateVmBackupJob$7$AjcClosure7(Object[] args) { 
    super(args); 
  } 

  public Object run(Object[] args) { 
    Object[] state = this.state; 
    CreateVmBackupJob$7.fail_aroundBody6((CreateVmBackupJob$7) args[0], (ErrorCode) state[1]); 
    return null; 
  } 
}
