/*
 * Completion handed to the KVM command dispatcher when MountTempImageCacheLunFlow mounts a
 * temporary image cache LUN. On success it writes two entries into the shared flow data and
 * advances the flow trigger. On failure it fails the trigger with the given error. Both entry
 * points first run the thread-context advice, then hand this completion, wrapped in a closure, to
 * the async backup aspect's around advice. doSuccessWithAspect and doFailWithAspect wrap doSuccess
 * and doFail the same way in the single-call aspect's advice.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class MountTempImageCacheLunCompletion extends Completion {
    /**
     * Used only to reach the image cache, whose image UUID names the downloaded file in doSuccess.
     */
    final private MountTempImageCacheLunFlow flow;
    /**
     * Flow data map shared with later flows; doSuccess writes into it, doFail leaves it untouched.
     */
    private final Map data;
    /**
     * Key under which doSuccess stores the full path of the image file.
     */
    private final String downloadPathToken;
    private final String mountPath;
    /**
     * Key under which doSuccess stores blockScsiLunVO for later flows.
     */
    private final String temporaryImageCacheLunToken;
    private final BlockScsiLunVO blockScsiLunVO;
    /**
     * Advanced with next() on success and failed with the error code on failure.
     */
    private final FlowTrigger trigger;

    MountTempImageCacheLunCompletion(MountTempImageCacheLunFlow flow, AsyncBackup backup, AsyncBackup[] backups,
                                     Map data,
                                     String downloadPathToken,
                                     String mountPath,
                                     String temporaryImageCacheLunToken,
                                     BlockScsiLunVO blockScsiLunVO, FlowTrigger trigger) {
        // MountTempImageCacheLunFlow passes its trigger both as backup and as trigger, with
        // backups empty.
        super(backup, backups);
        this.flow = flow;
        this.data = data;
        this.downloadPathToken = downloadPathToken;
        this.mountPath = mountPath;
        this.temporaryImageCacheLunToken = temporaryImageCacheLunToken;
        this.blockScsiLunVO = blockScsiLunVO;
        this.trigger = trigger;
        // Runs after every field assignment, so the thread-context advice receives a fully
        // initialised completion.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // Runs through the async backup aspect, then the single call aspect, before reaching doSuccess
    @Override
    public void success() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
        // Nothing in success calls doSuccess directly; that work runs only if the around advice
        // invokes the closure.
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // A one-slot array with this completion at index 0 is the layout the success closures
        // read.
        Object[] args = new Object[1];
        args[0] = this;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
                new MountTempImageCacheLunCompletion$AjcClosure3(args));
    }

    // Runs through the async backup aspect, then the single call aspect, before reaching doFail
    @Override
    public void fail(ErrorCode errorCode) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Two slots: the completion at index 0 and the error code at index 1, where the fail
        // closures read it.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
                new MountTempImageCacheLunCompletion$AjcClosure7(args));
    }

    static final void doSuccess(MountTempImageCacheLunCompletion self){
        // Builds the path as mountPath, a slash, the image UUID and ".qcow2"; for example
        // mountPath "/mnt/t" and UUID "ab12" give "/mnt/t/ab12.qcow2".
        self.data.put(self.downloadPathToken,
                self.mountPath + "/" + self.flow.imageCache.image.getInventory().getUuid() + ".qcow2");
        // The record is the one the flow read from the data map, stored again under the temporary
        // key.
        self.data.put(self.temporaryImageCacheLunToken, self.blockScsiLunVO);
        // Both data entries are written before next(), so the following flow already sees them.
        self.trigger.next();
    }

    /**
     * Passes a one-slot array holding self to the single-call aspect's around advice inside a
     * closure.
     */
    static final void doSuccessWithAspect(MountTempImageCacheLunCompletion self){
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new MountTempImageCacheLunCompletion$AjcClosure1(args));
    }

    static final void doFail(MountTempImageCacheLunCompletion self, ErrorCode errorCode){
        // Passes the error code on unchanged; no data entries are written on this path.
        self.trigger.fail(errorCode);
    }

    static final void doFailWithAspect(MountTempImageCacheLunCompletion self, ErrorCode errorCode){
        // Keeps fail's layout: self at index 0 and the error code at index 1.
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = errorCode;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new MountTempImageCacheLunCompletion$AjcClosure5(args));
    }
}
