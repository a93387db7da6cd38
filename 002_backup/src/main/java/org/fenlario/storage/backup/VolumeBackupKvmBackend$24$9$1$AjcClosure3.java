/*
 * Lets the async-backup around advice continue into successCall: run takes the completion from
 * args[0] and the response from captured state index 1, then returns null.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupKvmBackend$24$9$1$AjcClosure3 extends AroundClosure { 
 	public VolumeBackupKvmBackend$24$9$1$AjcClosure3(Object[] args) { super(args); } 
 	public Object run(Object[] args) { Object[] state = super.state; VolumeBackupKvmBackend$24$9$1.successCall((VolumeBackupKvmBackend$24$9$1)args[0], (VolumeBackupKvmCommands.TakeBackupResponse)state[1]); return null; } 
}
