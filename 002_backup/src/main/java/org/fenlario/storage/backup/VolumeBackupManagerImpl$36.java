package org.fenlario.storage.backup;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.identity.SessionInventory;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.mevoco.MevocoGlobalConfig;

class VolumeBackupManagerImpl$36 extends ShareFlow {
	
    final VolumeBackupManagerImpl backupManager;
    private final Completion completion;
    private final String backupUuid;
    private final String backupStorageUuid;
    private final SessionInventory session;
    private final VolumeVO volumeVO;
    private final VolumeInventory volume;
    VolumeBackupManagerImpl$36(VolumeBackupManagerImpl backupManager, Completion completion, String backupUuid, String backupStorageUuid, SessionInventory session, VolumeVO volumeVO, VolumeInventory volume) {
        this.backupManager = backupManager;
        this.completion = completion;
        this.backupUuid = backupUuid;
        this.backupStorageUuid = backupStorageUuid;
        this.session = session;
        this.volumeVO = volumeVO;
        this.volume = volume;
    }
		
	/**
	 * Shared across steps: the overwrite step reads transientVolume and the delete step reads
	 * imageUuid, so whichever step fills them must come earlier in the chain.
	 */
	String imageUuid;
	VolumeInventory transientVolume;
	String hostUuid;
	
	@Override
	public void setup() {
	    // Steps run in the order they are registered here.
	    flow(new VolumeBackupManagerImpl$36$1(this, backupUuid, backupStorageUuid, session));
	    flow(new VolumeBackupManagerImpl$36$2(this, volumeVO));
	    flow(new VolumeBackupManagerImpl$36$3(this, volume, volumeVO, backupUuid, session, completion));
	    flow(new VolumeBackupManagerImpl$36$4(this, volume, completion));
	    flow(new VolumeBackupManagerImpl$36$5(this, volume, completion));
		
		// The setting is read once, when the chain is built, so a later change affects only chains
		// set up afterwards.
		if ((boolean)MevocoGlobalConfig.DELETE_TEMP_IMAGES.value(Boolean.class)) {
		    flow(new VolumeBackupManagerImpl$36$6(this));
		}
		
        // completion is both the handler's backup and the target it reports to.
        done(new VolumeBackupManagerImpl$36$7(this, completion, new AsyncBackup[]{}, completion));
        error(new VolumeBackupManagerImpl$36$8(this, completion, new AsyncBackup[]{}, completion));
	}
	
}
