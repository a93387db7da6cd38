package org.fenlario.storage.cdp;

import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.longjob.LongJobVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.gson.JSONObjectUtil;

/**
 * Keeps a long job's progress context with the job (in its result column) so a resumed run
 * continues from it.
 */
public class LongJobContextUtil {
    public static void saveContext(String longJobUuid, Object context) {
        SQL.New(LongJobVO.class).eq(ResourceVO_.uuid, longJobUuid)
                .set(LongJobVO_.jobResult, JSONObjectUtil.toJsonString(context)).update();
    }

    public static <T> T loadContext(String longJobUuid, Class<T> clz) {
        String json = Q.New(LongJobVO.class).eq(ResourceVO_.uuid, longJobUuid)
                .select(LongJobVO_.jobResult).findValue();
        if (json == null) {
            // nothing saved yet: the first run starts from an empty context
            try {
                return clz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(String.format("cannot make a %s", clz.getName()), e);
            }
        }
        return JSONObjectUtil.toObject(json, clz);
    }
}
