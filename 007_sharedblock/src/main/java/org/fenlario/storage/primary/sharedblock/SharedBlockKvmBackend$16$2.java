/*
 * Second step of the flow that builds a root volume from a cached image template: it works out the
 * new volume's install path, fills a create-volume-from-cache command and posts it over HTTP to
 * the chosen host. The install path is written onto the enclosing flow, not kept locally, so the
 * done handler can later copy it into the volume. The cached template path comes from the same
 * enclosing flow, which computes it when it is built. The step never calls the trigger itself; the
 * trigger goes to the reply callback.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.utils.CollectionUtils;

class SharedBlockKvmBackend$16$2 extends NoRollbackFlow {
    String __name__ = "create-volume-from-cache";
    /**
     * Enclosing share flow; this step reads its pathInCache and backend and writes its
     * installPath.
     */
    final SharedBlockKvmBackend$16 flow;
    private final VolumeInventory volume;
    private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg;
    private final String hostUuid;
    private final ImageInventory image;
    SharedBlockKvmBackend$16$2(SharedBlockKvmBackend$16 flow, VolumeInventory volumeInventory,
            InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg instantiateRootVolumeFromTemplateOnPrimaryStorageMsg,
            String hostUuid, ImageInventory imageInventory) {
        this.flow = flow;
        this.volume = volumeInventory;
        this.msg = instantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
        this.hostUuid = hostUuid;
        this.image = imageInventory;
        super();
    }
    @Override
    public void run(FlowTrigger flowTrigger, Map data) {
        // Must come before the command is filled in, because the command reads installPath back
        // from the flow; the done handler reads the same field.
        this.flow.installPath = this.flow.backend.makeRootVolumeInstallUrl(this.volume);
        SharedBlockKvmCommands.CreateVolumeFromCacheCmd createVolumeFromCacheCmd = new SharedBlockKvmCommands.CreateVolumeFromCacheCmd();
        createVolumeFromCacheCmd.installPath = this.flow.installPath;
        createVolumeFromCacheCmd.templatePathInCache = this.flow.pathInCache;
        createVolumeFromCacheCmd.volumeUuid = this.volume.getUuid();
        // The primary storage UUID is sent as the volume group UUID.
        createVolumeFromCacheCmd.vgUuid = this.msg.getPrimaryStorageUuid();
        createVolumeFromCacheCmd.hostUuid = this.hostUuid;
        // Example: a 10 GiB image and a 20 GiB volume set virtualSize to 20 GiB; an equal or
        // smaller volume leaves virtualSize unset.
        if (this.image.getSize() < this.volume.getSize()) {
            createVolumeFromCacheCmd.virtualSize = this.volume.getSize();
        }
        // Boolean.TRUE.equals treats a null encrypted flag as not encrypted, so no key is
        // prepared.
        if (Boolean.TRUE.equals(this.volume.getEncrypted())) {
            createVolumeFromCacheCmd.encryptedDek = this.flow.backend.prepareVolumeEncryptedDek(this.hostUuid, this.volume, true);
        }
        // With no system tags on the message, no thin-provisioning addon is added.
        if (!CollectionUtils.isEmpty(this.msg.getSystemTags())) {
            long thinProvisioningInitializeSize = 0;
            // Only the first matching tag counts; a token that is not a number makes
            // Long.parseLong throw NumberFormatException.
            String matchedTag = CollectionUtils.findOneOrNull(this.msg.getSystemTags(), systemTag -> SharedBlockSystemTags.THIN_PROVISIONING_INITIALIZE_SIZE_TAG.isMatch(systemTag));
            if (matchedTag != null) {
                thinProvisioningInitializeSize = Long.parseLong(SharedBlockSystemTags.THIN_PROVISIONING_INITIALIZE_SIZE_TAG.getTokenByTag(matchedTag, SharedBlockSystemTags.THIN_PROVISIONING_INITIALIZE_SIZE_TAG_TOKEN));
            }
            // only an initialize size of at least 1 GiB is passed on, capped at the volume size
            if (thinProvisioningInitializeSize >= 1073741824L) {
                // Example: a 5 GiB tag (5368709120) on a 2 GiB volume stores 2147483648; a 512 MiB
                // tag stores nothing.
                createVolumeFromCacheCmd.getAddons().put(SharedBlockSystemTags.THIN_PROVISIONING_INITIALIZE_SIZE_TAG_TOKEN, Math.min(thinProvisioningInitializeSize, this.volume.getSize()));
            }
        }
        // The reply callback gets this step, the trigger and the volume.
        this.flow.backend.httpCall("/sharedblock/createrootvolume", this.hostUuid, createVolumeFromCacheCmd, SharedBlockKvmCommands.CreateVolumeFromCacheRsp.class,
                new SharedBlockKvmBackend$16$2$1(this, flowTrigger, new AsyncBackup[0], this.volume, flowTrigger));
    }
}
