/*
 * Metamodel for NvmeTargetVO; NvmeServerInventory.valueOf filters on nvmeServerUuid through it to
 * find a server's targets.
 */
package org.fenlario.storage.device.nvme;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(NvmeTargetVO.class)
public class NvmeTargetVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<NvmeTargetVO, String> nqn;
    public static volatile SingularAttribute<NvmeTargetVO, String> nvmeServerUuid;
}
