/*
 * Activates, on the given host, the child install paths recorded for a block commit's source
 * snapshot, but only when the commit is online. Each path is activated through the backend with a
 * shared lock, and a failure is gathered rather than stopping the loop. Afterwards the chain fails
 * with every cause or moves on. Nothing is undone on rollback.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;
import java.util.Objects;

import org.fenlario.core.Platform;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.volume.VolumeInventory;

class ActiveChildrenFlow extends NoRollbackFlow {
    // flow name, looked up by name by the flow chain
    String __name__;

    ActiveChildrenFlow(SharedBlockKvmBackend backend, SharedBlockKvmBackend.BlockCommitStruct struct,
                       VolumeInventory volume, String hostUuid, Completion completion) {
        this.backend = backend;
        this.struct = struct;
        this.volume = volume;
        this.hostUuid = hostUuid;
        this.completion = completion;
        // The name is built from the source snapshot's install path, so each source snapshot gives
        // a different flow name.
        __name__ = String.format("active-srcPath-%s-children-path",
                struct.srcSnapshot.getPrimaryStorageInstallPath());
    }

    private final SharedBlockKvmBackend backend;
    private final SharedBlockKvmBackend.BlockCommitStruct struct;
    private final VolumeInventory volume;
    private final String hostUuid;
    private final Completion completion;

    /**
     * The flow is skipped whenever struct.online is false, so an offline commit activates nothing.
     */
    @Override
    public boolean skip(Map data) {
        return !struct.online;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        new While<>(struct.srcChildrenInstallPathInDb).step((rawChildrenPath, whileCompletion) -> {
            String childrenPath = (String) rawChildrenPath;
            // The volume's own install path is passed over without activation, and done() is still
            // called to finish this item.
            if (Objects.equals(childrenPath, volume.getInstallPath())) {
                whileCompletion.done();
                return;
            }

            // Each relative child path is made absolute before activation, and the callback is
            // built with the flow's completion as its parent.
            backend.activeAndSetWWID(SharedBlockKvmBackend.convertInstallPathToAbsolute(childrenPath),
                    volume.getPrimaryStorageUuid(), hostUuid, LvmlockdLockingType.SHARE, false, new Completion(completion) {
                        @Override
                        public void success() {
                            whileCompletion.done();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            // A failure is recorded and the item still finishes, so the other
                            // paths keep being activated.
                            whileCompletion.addError(Platform.operr("active installPath %s failed, because %s",
                                    childrenPath, errorCode.getDetails()));
                            whileCompletion.done();
                        }
                    });
        }, 5).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Any recorded cause fails the trigger, with the whole cause list in the message;
                // no causes means next() is called.
                if (!errorCodeList.getCauses().isEmpty()) {
                    trigger.fail(Platform.operr("active children snapshot failed, because %s",
                            errorCodeList.getCauses().toString()));
                    return;
                }
                trigger.next();
            }
        });
    }
}
