/*
 * Resumes the access$7 body from around advice, supplying the manager, a TemplateCreateStruct, an
 * image media type, a completion and the join point stored in the closure state.
 */
package org.fenlario.storage.backup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.ImageConstant;
import org.fenlario.header.storage.volume.backup.TemplateCreateStruct;

public class VolumeBackupManagerImpl$AjcClosure65 extends AroundClosure {

    public VolumeBackupManagerImpl$AjcClosure65(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // State must be laid out as manager, struct, media type, completion, join point at indexes
        // 0 to 4; any other order fails the casts before the body starts.
        VolumeBackupManagerImpl.access$7_aroundBody64((VolumeBackupManagerImpl) state[0],
                (TemplateCreateStruct) state[1], (ImageConstant.ImageMediaType) state[2],
                (ReturnValueCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}
