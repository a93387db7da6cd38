/*
 * Flow step that converts the qcow2 image into the block SCSI LUN on the destination host, but
 * only when the image chain was pulled. It takes the LUN from the shared data map and sends a
 * convertImageToLun command through a new dispatcher. Continuing or failing the chain is left to
 * its completion, and the step has no rollback.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class BlockPrimaryStorageBase$ImageCache$2$9
  extends NoRollbackFlow
{
  String __name__;
  final BlockPrimaryStorageBase$ImageCache$2 task;
  private final String mountPath;
  private final String needPullImageChainToken;
  private final String imageCacheInstallPathToken;

  BlockPrimaryStorageBase$ImageCache$2$9(BlockPrimaryStorageBase$ImageCache$2 task, String mountPath, String needPullImageChainToken, String imageCacheInstallPathToken)
  {
    super();
    this.__name__ = "convert image to block device";
    this.task = task;
    this.mountPath = mountPath;
    this.needPullImageChainToken = needPullImageChainToken;
    this.imageCacheInstallPathToken = imageCacheInstallPathToken;
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    final BlockScsiLunVO blockScsiLunVO = (BlockScsiLunVO)data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
    
    BlockPrimaryStorageKvmCommandDispatcher blockPrimaryStorageKvmCommandDispatcher = new BlockPrimaryStorageKvmCommandDispatcher();
    // The source is mountPath, a slash, the image UUID and .qcow2, so mountPath /mnt/x with UUID
    // abc gives /mnt/x/abc.qcow2. The target is the LUN install path.
    blockPrimaryStorageKvmCommandDispatcher.convertImageToLun(this.mountPath + "/" + task.this$1.image.getInventory().getUuid() + ".qcow2", blockScsiLunVO.getInstallPath(), task.this$1.destHostUuid, new BlockPrimaryStorageBase$ImageCache$2$9$1(this, trigger, new AsyncBackup[0], data, this.imageCacheInstallPathToken, blockScsiLunVO, trigger));
  }
  
  public boolean skip(Map data)
  {
    Boolean needPullImageChain = (Boolean)data.get(this.needPullImageChainToken);
    // The step is skipped only when the flag is Boolean false. A missing flag throws here, so the
    // flag must be set before this check.
    return needPullImageChain.equals(Boolean.valueOf(false));
  }
}
