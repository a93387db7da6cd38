/*
 * Around closure for template creation: run ignores its argument array and proceeds into
 * doCreateTemplateFromBackup_aroundBody20 with the manager, the TemplateCreateStruct, the image
 * media type, the ReturnValueCompletion and the join point from state slots 0 to 4.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.volume.backup.TemplateCreateStruct;

public class VolumeBackupManagerImpl$AjcClosure21 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VolumeBackupManagerImpl.doCreateTemplateFromBackup_aroundBody20((VolumeBackupManagerImpl)state[0], (TemplateCreateStruct)state[1], (ImageConstant.ImageMediaType)state[2], (ReturnValueCompletion)state[3], (JoinPoint) state[4]);
        return null;
    }
}
