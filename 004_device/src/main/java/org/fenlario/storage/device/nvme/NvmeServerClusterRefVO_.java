/*
 * Typed metamodel handles for NvmeServerClusterRefVO, used by Q queries such as the nvmeServerUuid
 * filter in NvmeServerInventory.valueOf.
 */
package org.fenlario.storage.device.nvme;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(NvmeServerClusterRefVO.class)
public class NvmeServerClusterRefVO_ {
    public static volatile SingularAttribute<NvmeServerClusterRefVO, Long> id;
    public static volatile SingularAttribute<NvmeServerClusterRefVO, String> nvmeServerUuid;
    public static volatile SingularAttribute<NvmeServerClusterRefVO, String> clusterUuid;
}
