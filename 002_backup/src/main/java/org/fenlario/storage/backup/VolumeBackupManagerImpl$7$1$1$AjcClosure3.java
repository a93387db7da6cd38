/*
 * Outer closure for success, run by AsyncBackupAspect's around advice. It hands the completion and
 * the image inventory to success_aroundBody2, which adds the single-call layer before the real
 * body runs.
 */
package org.fenlario.storage.backup;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.image.ImageInventory;

public class VolumeBackupManagerImpl$7$1$1$AjcClosure3 extends AroundClosure {
	public VolumeBackupManagerImpl$7$1$1$AjcClosure3(Object[] args) { super(args); }

	public Object run(Object[] args) {
		Object[] state = this.state;
		VolumeBackupManagerImpl$7$1$1.success_aroundBody2(((VolumeBackupManagerImpl$7$1$1) (args[0])), ((ImageInventory) (state[1])));
		return null;
	}
}
