/* Stands in for the host server's account manager. */
package org.fenlario.identity;

public class AccountManager {
    /**
     * The account that owns a resource. The stand-in records owners only on long jobs (their
     * accountUuid); other resources have none.
     */
    public String getOwnerAccountUuidOfResource(String resourceUuid) {
        return org.fenlario.core.db.Q.New(org.fenlario.header.longjob.LongJobVO.class)
                .eq(org.fenlario.header.vo.ResourceVO_.uuid, resourceUuid)
                .select(org.fenlario.header.longjob.LongJobVO_.accountUuid).findValue();
    }
}
