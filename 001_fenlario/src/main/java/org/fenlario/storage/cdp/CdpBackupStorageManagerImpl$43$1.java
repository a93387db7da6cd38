/*
 * Completion for the CDP status query made by the check-cdp-used-storage flow; it decides whether
 * that flow goes on or fails. A status of dataMerging marks the task DataMerging and fails the
 * flow. Otherwise the reported storage usage is written to the task row and compared with
 * maxCapacity. A failed query lets the flow continue. Both callbacks pass through the
 * SetThreadContextAspect, AsyncBackupAspect and CompletionSingleCallAspect advice before the body
 * methods run.
 */
package org.fenlario.storage.cdp;

import java.util.Objects;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.cdp.CdpTaskStatus;
import org.fenlario.header.storage.cdp.CdpTaskVO;
import org.fenlario.header.storage.cdp.CdpTaskVO_;

class CdpBackupStorageManagerImpl$43$1 extends ReturnValueCompletion<CdpStorageStatus> {
    final CdpBackupStorageManagerImpl$43 outer;

	CdpBackupStorageManagerImpl$43$1(CdpBackupStorageManagerImpl$43 outer, AsyncBackup backup, AsyncBackup[] backups, String taskUuid, FlowTrigger trigger, long maxCapacity) {
		this.outer = outer;
		this.taskUuid = taskUuid;
		this.trigger = trigger;
		this.maxCapacity = maxCapacity;
		super(backup, backups);
		// After the fields are set, the constructor runs the HasThreadContextAspect after advice
		// on this instance.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	@Override
	public void success(CdpStorageStatus cdpStorageStatus) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
		// Success reaches success_aroundBody0 through AjcClosure3, success_aroundBody2 and
		// AjcClosure1, nested in the two around advices.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new CdpBackupStorageManagerImpl$43$1$AjcClosure3(new Object[]{this, cdpStorageStatus}));
	}

	@Override
	public void fail(ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new CdpBackupStorageManagerImpl$43$1$AjcClosure7(new Object[]{this, errorCode}));
	}

    static final void success_aroundBody0(CdpBackupStorageManagerImpl$43$1 self, CdpStorageStatus cdpStorageStatus) {
        // Objects.equals treats a null status as not merging, so it falls through to the usage
        // check.
        if (Objects.equals(cdpStorageStatus.getCdpStatus(), "dataMerging")) {
            self.outer.impl.changeCdpTaskStatus(self.taskUuid, CdpTaskStatus.DataMerging);
            // The flow fails here without any usage being read or stored.
            self.trigger.fail(Platform.operr("Cdp task is merging data, cannot pickup.", new Object[0]));
            return;
        }
        Long usedCapacity = cdpStorageStatus.getStorageUsage();
        // Without a reported usage there is nothing to store or compare, so the flow continues and
        // the stored usedCapacity keeps its previous value.
        if (usedCapacity == null) {
            self.trigger.next();
            return;
        }
        // The usage is saved before the limit check, so the row holds the latest figure even when
        // the flow then fails.
        SQL.New(CdpTaskVO.class).eq(CdpTaskVO_.uuid, self.taskUuid).set(CdpTaskVO_.usedCapacity, usedCapacity).update();
        // a non-positive maximum means the usage is not limited
        if (self.maxCapacity <= 0 || usedCapacity.longValue() <= self.maxCapacity) {
            // The limit is inclusive. With maxCapacity 100, a usage of 100 continues and a usage
            // of 150 takes the failure branch below.
            self.trigger.next();
        } else {
            self.trigger.fail(Platform.operr("CDP task[uuid:%s] exceeded storage usage: maximum %d, used %d.", new Object[]{self.taskUuid, self.maxCapacity, usedCapacity}));
        }
    }

    static final void success_aroundBody2(CdpBackupStorageManagerImpl$43$1 self, CdpStorageStatus status) {
        // Wraps the body in AjcClosure1 so the CompletionSingleCallAspect advice runs around it.
        AroundClosure nestedAroundClosure = new CdpBackupStorageManagerImpl$43$1$AjcClosure1(new Object[]{self, status});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(self, nestedAroundClosure);
    }

    // failing to query the CDP status does not stop the flow
    static final void fail_aroundBody4(CdpBackupStorageManagerImpl$43$1 self, ErrorCode error) {
        self.trigger.next();
    }

    static final void fail_aroundBody6(CdpBackupStorageManagerImpl$43$1 self, ErrorCode errorCode) {
        AroundClosure nestedAroundClosure = new CdpBackupStorageManagerImpl$43$1$AjcClosure5(new Object[]{self, errorCode});
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(self, nestedAroundClosure);
    }

	private final String taskUuid;
	private final FlowTrigger trigger;
	private final long maxCapacity;
}
