/*
 * Shared flow that instantiates a root volume from a template on one host. It adds two steps: the
 * first receives the image, host, cache path and image spec, and the second creates the volume
 * from the cached template. A done handler and an error handler report to the caller's completion.
 * The steps and handlers share state through pathInCache and installPath on this object.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.volume.VolumeInventory;

class MiniStorageKvmBackend$21 extends ShareFlow {
    String pathInCache;
    String installPath;
    final MiniStorageKvmBackend backend;
    private final ReturnValueCompletion completion;
    private final ImageInventory image;
    private final VolumeInventory volume;
    private final String hostUuid;
    private final String cachePath;
    private final VmInstanceSpec.ImageSpec ispec;
    private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;

    MiniStorageKvmBackend$21(MiniStorageKvmBackend backend, String cachePath, ImageInventory image,
            ReturnValueCompletion completion, VolumeInventory volume, String hostUuid, VmInstanceSpec.ImageSpec ispec,
            InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg) {
        super();
        this.backend = backend;
        this.cachePath = cachePath;
        this.image = image;
        this.completion = completion;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.ispec = ispec;
        this.msg = msg;
        // With no cache path given, the cache location is built from the primary storage uuid and
        // the image uuid, using the same call that builds a volume's path from the volume uuid.
        this.pathInCache = cachePath != null ? cachePath : backend.pathManager.makeVolumeInstallPath(backend.self.getUuid(), image.getUuid());
    }

    @Override
    public void setup() {
        // Steps run in the order they are added; the create step reads pathInCache, so it must
        // come after this one.
        flow(new MiniStorageKvmBackend$21$1(this, image, volume, hostUuid, cachePath, ispec));
        
        flow(new MiniStorageKvmBackend$21$2(this, volume, msg, hostUuid));
        
        // The completion is passed both as the handler's backup and as the callback it completes.
        done(new MiniStorageKvmBackend$21$3(this, completion, new AsyncBackup[0], volume, completion));
        
        error(new MiniStorageKvmBackend$21$4(this, completion, new AsyncBackup[0], completion));
        
    }
}
