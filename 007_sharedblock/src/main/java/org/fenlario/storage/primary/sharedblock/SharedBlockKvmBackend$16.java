/*
 * Share flow that instantiates a root volume from an image template on shared block storage. Its
 * steps run in the order they are added, then either the done handler or the error handler runs.
 * Steps and handlers share state through package-visible fields. pathInCache is fixed when the
 * flow is built, the create step writes installPath, and the done handler reads installPath and
 * actualSize.
 */
package org.fenlario.storage.primary.sharedblock;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

class SharedBlockKvmBackend$16 extends ShareFlow {
    /**
     * Stays null until the create-from-cache step runs.
     */
    String installPath;
    final String pathInCache;
    final SharedBlockKvmBackend backend;
    private final ReturnValueCompletion completion;
    private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
    private final VolumeInventory volume;
    private final String hostUuid;
    private final ImageInventory image;
    Long actualSize;
    SharedBlockKvmBackend$16(SharedBlockKvmBackend sharedBlockKvmBackend, ImageInventory imageInventory,
            ReturnValueCompletion returnValueCompletion, InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg instantiateRootVolumeFromTemplateOnPrimaryStorageMsg,
            VolumeInventory volumeInventory, String hostUuid) {
        this.backend = sharedBlockKvmBackend;
        this.image = imageInventory;
        this.completion = returnValueCompletion;
        this.msg = instantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
        this.volume = volumeInventory;
        this.hostUuid = hostUuid;
        super();
        // Computed in the constructor so it is ready before setup adds the step that reads it.
        this.pathInCache = sharedBlockKvmBackend.makeCachedImageInstallUrl(imageInventory);
    }
    public void setup() {
        this.flow(new SharedBlockKvmBackend$16$1(this, this.msg));
        this.flow(new SharedBlockKvmBackend$16$2(this, this.volume, this.msg, this.hostUuid, this.image));
        // The caller's completion is passed twice, once as the handler's async backup and once as
        // the completion it reports to.
        this.done(new SharedBlockKvmBackend$16$3(this, this.completion, new AsyncBackup[0], this.volume, this.completion));
        this.error(new SharedBlockKvmBackend$16$4(this, this.completion, new AsyncBackup[0], this.completion));
    }
}
