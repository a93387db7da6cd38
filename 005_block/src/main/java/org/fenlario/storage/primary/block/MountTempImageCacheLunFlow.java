/*
 * Flow step that mounts the image cache LUN on the destination host at a fixed mount path. The
 * step is skipped when the flag stored under needPullImageChainToken is false. The mount result
 * arrives through a MountTempImageCacheLunCompletion, which records the image file path and LUN in
 * the flow data before advancing. Rollback unmounts the same path and always continues the
 * rollback chain.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class MountTempImageCacheLunFlow implements Flow {
    /**
     * Package-private so that MountTempImageCacheLunCompletion can read the image UUID through it.
     */
    final BlockPrimaryStorageBase.ImageCache imageCache;
    private final String mountPath;
    private final String needPullImageChainToken;
    private final String downloadPathToken;
    private final String temporaryImageCacheLunToken;

    MountTempImageCacheLunFlow(BlockPrimaryStorageBase.ImageCache imageCache, String mountPath, String needPullImageChainToken, String downloadPathToken, String temporaryImageCacheLunToken) {
        this.imageCache = imageCache;
        this.mountPath = mountPath;
        this.needPullImageChainToken = needPullImageChainToken;
        this.downloadPathToken = downloadPathToken;
        this.temporaryImageCacheLunToken = temporaryImageCacheLunToken;
    }
    String __name__ = "mount temporary image cache lun";
    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Needs an earlier step to have stored the LUN under the BlockScsiLun key; if it is
        // absent, getInstallPath throws NullPointerException.
        BlockScsiLunVO blockScsiLunVO = (BlockScsiLunVO) data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
        BlockPrimaryStorageKvmCommandDispatcher dispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
        // The trigger is passed both as the backup and as the trigger, with no extra backups, and
        // the flow moves on only when the completion reports back.
        dispatcher.mountTempImageCacheLun(blockScsiLunVO.getInstallPath(), mountPath, imageCache.destHostUuid, new MountTempImageCacheLunCompletion(this,
                trigger, new AsyncBackup[0], data, downloadPathToken, mountPath, temporaryImageCacheLunToken, blockScsiLunVO, trigger));
    }

    @Override
    public boolean skip(Map data){
        // The flag must be present: a null entry makes equals throw NullPointerException. Only
        // false skips the step; true runs it.
        Boolean needPullImageChain = (Boolean)data.get(needPullImageChainToken);
        return needPullImageChain.equals(false);
    }

    @Override
    public void rollback(FlowRollback chain, Map data) {
        BlockPrimaryStorageKvmCommandDispatcher dispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
        // The unmount completion calls chain.rollback() on both success and failure, so an unmount
        // error never halts the rollback.
        dispatcher.umountPath(mountPath, imageCache.destHostUuid,  new UnmountTempImageCacheLunCompletion(this,
                chain, new AsyncBackup[0], chain));
    }
}
