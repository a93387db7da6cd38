/* Stands in for the host server's instance offering record: the CPU and memory a VM gets. */
package org.fenlario.header.configuration;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.fenlario.header.vo.ResourceVO;

@Entity
@Table(name = "InstanceOfferingVO")
public class InstanceOfferingVO extends ResourceVO {
    @Column
    private String name;
    @Column
    private int cpuNum;
    @Column
    private long cpuSpeed;
    @Column
    private long memorySize;
    @Column
    private String allocatorStrategy;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getCpuNum() { return cpuNum; }
    public void setCpuNum(int cpuNum) { this.cpuNum = cpuNum; }
    public long getCpuSpeed() { return cpuSpeed; }
    public void setCpuSpeed(long cpuSpeed) { this.cpuSpeed = cpuSpeed; }
    public long getMemorySize() { return memorySize; }
    public void setMemorySize(long memorySize) { this.memorySize = memorySize; }
    public String getAllocatorStrategy() { return allocatorStrategy; }
    public void setAllocatorStrategy(String allocatorStrategy) { this.allocatorStrategy = allocatorStrategy; }
}
