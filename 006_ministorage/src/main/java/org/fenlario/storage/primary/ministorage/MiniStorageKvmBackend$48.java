/*
 * One no-rollback flow step that asks another host to sync a chain of backing files. skip() trims
 * the list of downloaded backing-file infos. If any entries remain, run() sends them in a
 * SyncBackingChainCmd over HTTP.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.zbox.DownloadBitsFromZBoxMsg;

class MiniStorageKvmBackend$48 extends NoRollbackFlow {
    String __name__ = "sync-backing-chain";

    private final List downloadedInfos;
	private final DownloadBitsFromZBoxMsg msg;
	private final MiniStorageKvmCommands.DownloadBitsFromFileSystemCmd downloadCmd;
	private final ReturnValueCompletion completion;
	final MiniStorageKvmBackend backend;
	
	 MiniStorageKvmBackend$48(MiniStorageKvmBackend outer, List infos, DownloadBitsFromZBoxMsg zboxMsg, MiniStorageKvmCommands.DownloadBitsFromFileSystemCmd fileSystemCmd, ReturnValueCompletion
			outerCompletion) {
		backend = outer;
		downloadedInfos = infos;
		msg = zboxMsg;
		downloadCmd = fileSystemCmd;
		completion = outerCompletion;
		super();
	}

	/**
	 * Each call removes one entry from the shared list, which is the same list run() later sends.
	 * With infos [a, b, c], it removes a and returns false, so run() sends [b, c]. With [a] alone,
	 * the list ends empty and the step is skipped. An empty list makes remove(0) throw.
	 */
	public boolean skip(Map data) {
		// drop the first entry; skip when no other backing file is left
		downloadedInfos.remove(0);
		return downloadedInfos.isEmpty();
	}

	public void run(final FlowTrigger trigger, Map data) {
		MiniStorageKvmCommands.SyncBackingChainCmd cmd = new MiniStorageKvmCommands.SyncBackingChainCmd();
		cmd.backingFileInfos = downloadedInfos;
		cmd.vgUuid = backend.self.getUuid();
		cmd.hostUuid = msg.getHostUuid();
		cmd.remoteHostname = downloadCmd.local_address;
		// The command goes to msg.getAnotherHostUuid(), while cmd.hostUuid carries
		// msg.getHostUuid(). run() never calls the trigger itself; it is handed to the callback
		// along with the outer completion.
		backend.commandSender.httpCall("/ministorage/volume/syncbackingchain", msg.getAnotherHostUuid(), cmd, true,
				MiniStorageKvmCommands.SyncBackingChainRsp.class, new MiniStorageKvmBackend$48$1(this, completion, new AsyncBackup[0], trigger));
	}
}
