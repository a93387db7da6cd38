/* Stands in for the host server's inventory of a scheduled job. */
package org.fenlario.header.scheduler;

public class SchedulerJobInventory {
    private String uuid;
    private String name;
    private String targetResourceUuid;
    private String jobClassName;

    public String getUuid() { return uuid; }

    public static SchedulerJobInventory valueOf(SchedulerJobVO vo) {
        SchedulerJobInventory inv = new SchedulerJobInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.targetResourceUuid = vo.getTargetResourceUuid();
        inv.jobClassName = vo.getJobClassName();
        return inv;
    }
}
