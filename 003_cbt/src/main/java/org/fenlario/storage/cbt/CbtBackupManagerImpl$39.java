/*
 * Links one resource to a CBT task within a single SQL batch. It reads the resource's type from
 * ResourceVO by the resource uuid. It then stores and returns a CbtTaskResourceRefVO with the task
 * uuid, that type and the resource uuid.
 */
package org.fenlario.storage.cbt;

import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.cbt.CbtTaskResourceRefVO;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;

class CbtBackupManagerImpl$39 extends SQLBatchWithReturn<CbtTaskResourceRefVO> {
	final /* synthetic */ CbtBackupManagerImpl this$0;
	private final /* synthetic */ String val$resourceUuid;
	private final /* synthetic */ String val$taskUuid;
	
	CbtBackupManagerImpl$39(final CbtBackupManagerImpl impl, final String resourceUuid, final String taskUuid) {
		this.this$0 = impl;
		this.val$resourceUuid = resourceUuid;
		this.val$taskUuid = taskUuid;
	}
	
	@Override
	protected CbtTaskResourceRefVO scripts() {
		// The type has to be read before the reference row is built, so the stored row carries it.
		final String rtype = (String) this.q(ResourceVO.class).eq(ResourceVO_.uuid, this.val$resourceUuid).select(ResourceVO_.resourceType).findValue();
		final CbtTaskResourceRefVO ref = new CbtTaskResourceRefVO();
		ref.setTaskUuid(this.val$taskUuid);
		ref.setResourceType(rtype);
		ref.setResourceUuid(this.val$resourceUuid);
		this.persist(ref);
		return ref;
	}
}
