/*
 * Flow step that copies the image from its selected backup storage to the destination host through
 * that storage's KVM downloader. It reads the block SCSI LUN from the shared data map and picks
 * the download target. It records the LUN install path as the image cache install path, then
 * leaves continuing or failing the chain to its completion.
 */
package org.fenlario.storage.primary.block;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;

class BlockPrimaryStorageBase$ImageCache$2$8
  implements Flow
{
  String __name__;
  final BlockPrimaryStorageBase$ImageCache$2 task;
  private final String needPullImageChainToken;
  private final String downloadPathToken;
  private final String imageCacheInstallPathToken;

  BlockPrimaryStorageBase$ImageCache$2$8(BlockPrimaryStorageBase$ImageCache$2 task, String needPullImageChainToken, String downloadPathToken, String imageCacheInstallPathToken)
  {
    this.task = task;
    this.needPullImageChainToken = needPullImageChainToken;
    this.downloadPathToken = downloadPathToken;
    this.imageCacheInstallPathToken = imageCacheInstallPathToken;
    this.__name__ = "download-from-backup-storage";
  }
  
  public void run(FlowTrigger trigger, Map data)
  {
    final BlockScsiLunVO blockScsiLunVO = (BlockScsiLunVO)data.get(BlockPrimaryStorageConstants.Params.BlockScsiLun);
    String downloadPath = blockScsiLunVO.getInstallPath();
    // A value must be stored under needPullImageChainToken, or equals on null throws. Any value
    // other than Boolean true keeps the LUN install path as the target.
    if (data.get(this.needPullImageChainToken).equals(Boolean.valueOf(true))) {
      downloadPath = data.get(this.downloadPathToken).toString();
    }
    data.put(this.imageCacheInstallPathToken, blockScsiLunVO.getInstallPath());
    
    task.this$1.this$0.getBackupStorageKvmDownloader(task.this$1.image.getSelectedBackupStorage().getBackupStorageUuid()).downloadBits(task.this$1.image.getSelectedBackupStorage().getInstallPath(), downloadPath, task.this$1.destHostUuid, new BlockPrimaryStorageBase$ImageCache$2$8$1(this, trigger, new AsyncBackup[0], trigger));
  }
  
  public void rollback(FlowRollback trigger, Map data)
  {
    // Rollback only passes control back to the chain and removes nothing that was downloaded.
    trigger.rollback();
  }
}
