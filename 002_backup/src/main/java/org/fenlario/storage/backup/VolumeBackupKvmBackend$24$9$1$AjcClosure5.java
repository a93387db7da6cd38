/*
 * Lets the single-call around advice continue into failBody: run takes the completion from args[0]
 * and the ErrorCode from captured state index 1, then returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VolumeBackupKvmBackend$24$9$1$AjcClosure5 extends AroundClosure { 
 	public VolumeBackupKvmBackend$24$9$1$AjcClosure5(Object[] args) { super(args); } 
 	public Object run(Object[] args) { Object[] state = super.state; VolumeBackupKvmBackend$24$9$1.failBody((VolumeBackupKvmBackend$24$9$1)args[0], (ErrorCode)state[1]); return null; } 
}
