/*
 * Flow step that asks the host's agent to create the root volume from the cached template. It
 * builds the install path and stores it on the shared owner for the done handler. It then fills a
 * create command with sizes, key and thin-provisioning options and posts it over HTTP. The reply
 * completion advances or fails the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageInventory;
import org.fenlario.header.storage.primary.InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.utils.CollectionUtils;

class SharedBlockKvmBackend$31$2 extends NoRollbackFlow {
	final SharedBlockKvmBackend$31 owner;
	String __name__;
	private final VolumeInventory val$volume;
	private final InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg val$msg;
	private final String val$hostUuid;
	private final ImageInventory val$image;

	SharedBlockKvmBackend$31$2(SharedBlockKvmBackend$31 owner, VolumeInventory volume,
			InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg msg, String hostUuid, ImageInventory image) {
		this.__name__ = "create-volume-from-cache";
		this.owner = owner;
		this.val$volume = volume;
		this.val$msg = msg;
		this.val$hostUuid = hostUuid;
		this.val$image = image;
	}

	public void run(FlowTrigger trigger, Map data) {
		owner.installPath = SharedBlockKvmBackend$31._access$0(owner).makeRootVolumeInstallUrl(val$volume);

		SharedBlockKvmCommands.CreateVolumeFromCacheCmd cmd = new SharedBlockKvmCommands.CreateVolumeFromCacheCmd();
		cmd.installPath = owner.installPath;
		cmd.templatePathInCache = owner.pathInCache;
		cmd.volumeUuid = val$volume.getUuid();
		cmd.vgUuid = val$msg.getPrimaryStorageUuid();
		cmd.hostUuid = val$hostUuid;

		// virtualSize is sent only when the volume is larger than the image: a 10 GiB image and a
		// 20 GiB volume give 20 GiB, while equal sizes leave it unset.
		if (val$image.getSize() < val$volume.getSize()) {
			cmd.virtualSize = val$volume.getSize();
		}
		// Boolean.TRUE.equals treats a null encrypted flag as not encrypted.
		if (Boolean.TRUE.equals(val$volume.getEncrypted())) {
			cmd.encryptedDek = SharedBlockKvmBackend._access$19(SharedBlockKvmBackend$31._access$0(owner),
					val$hostUuid, val$volume, true);
		}
		if (!CollectionUtils.isEmpty(val$msg.getSystemTags())) {
			long thinProvisioningInitializeSize = 0L;
			PatternedSystemTag tag = SharedBlockSystemTags.THIN_PROVISIONING_INITIALIZE_SIZE_TAG;
			// A single matching tag is read, and a token that is not a number makes Long.parseLong
			// throw.
			String t = CollectionUtils.findOneOrNull(val$msg.getSystemTags(), it -> tag.isMatch(it));
			if (t != null) {
				thinProvisioningInitializeSize = Long.parseLong(SharedBlockSystemTags.THIN_PROVISIONING_INITIALIZE_SIZE_TAG
						.getTokenByTag(t, SharedBlockSystemTags.THIN_PROVISIONING_INITIALIZE_SIZE_TAG_TOKEN));
			}

			// only honoured from 1 GiB upwards
			if (thinProvisioningInitializeSize >= 1073741824L) {
				// The value is capped at the volume size, so a 4 GiB request on a 2 GiB volume
				// sends 2 GiB.
				cmd.getAddons().put(SharedBlockSystemTags.THIN_PROVISIONING_INITIALIZE_SIZE_TAG_TOKEN,
						Math.min(thinProvisioningInitializeSize, val$volume.getSize()));
			}
		}

		SharedBlockKvmBackend$31._access$0(owner).httpCall("/sharedblock/createrootvolume",
				val$hostUuid, cmd, SharedBlockKvmCommands.CreateVolumeFromCacheRsp.class,
				new SharedBlockKvmBackend$31$2$1(this, trigger, new AsyncBackup[0], val$volume, trigger));
	}
}
