/*
 * Resumes getCreateTemplateFromVolumeBackupRequiredImageSize from around advice and hands its
 * result straight back.
 */
package org.fenlario.storage.backup;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class VolumeBackupManagerImpl$AjcClosure61 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure61(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The manager is taken from run's args at index 0 while the list comes from state index 1;
        // the body's value is returned as is.
        return VolumeBackupManagerImpl.getCreateTemplateFromVolumeBackupRequiredImageSize_aroundBody60((VolumeBackupManagerImpl) args[0],
                (List) state[1]);
    }
}
