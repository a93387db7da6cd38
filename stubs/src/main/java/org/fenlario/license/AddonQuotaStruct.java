/* Stands in for the host server's count of what an add-on licence's users consume. */
package org.fenlario.license;

public class AddonQuotaStruct {
    private long vmNum;

    public long getVmNum() { return vmNum; }
    public void setVmNum(long vmNum) { this.vmNum = vmNum; }

    public boolean equalsQuota(AddonQuotaStruct other) {
        return other != null && vmNum == other.vmNum;
    }
}
