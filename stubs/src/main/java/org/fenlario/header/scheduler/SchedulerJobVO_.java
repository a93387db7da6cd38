/* Stands in for the host server's static metamodel of SchedulerJobVO, filled by Hibernate. */
package org.fenlario.header.scheduler;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(SchedulerJobVO.class)
public class SchedulerJobVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<SchedulerJobVO, String> name;
    public static volatile SingularAttribute<SchedulerJobVO, String> targetResourceUuid;
    public static volatile SingularAttribute<SchedulerJobVO, String> jobClassName;
    public static volatile SingularAttribute<SchedulerJobVO, String> jobData;
}
