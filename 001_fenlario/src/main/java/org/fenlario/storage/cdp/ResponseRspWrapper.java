package org.fenlario.storage.cdp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.utils.gson.JSONObjectUtil;

import static org.fenlario.core.Platform.operr;

/**
 * Reads the result JSON (cookie) of a CDP backup server answer. The extra arguments name what was
 * asked; when the last one is an error text the server sent, the call fails with it.
 */
public class ResponseRspWrapper {
    private static void checkError(String cookie, Object... args) {
        if (args.length > 0 && args[args.length - 1] instanceof String) {
            throw new OperationFailureException(operr("CDP backup server failed%s: %s",
                    args.length > 1 ? " for " + java.util.Arrays.toString(java.util.Arrays.copyOf(args, args.length - 1)) : "",
                    args[args.length - 1]));
        }
    }

    /** A map result of the server is always volume uuid -> backup info. */
    private static final java.lang.reflect.Type BACKUP_INFO_MAP = new com.google.gson.reflect.TypeToken<java.util.Map<String, CdpBackupInfo>>() {
    }.getType();

    private static Object element(JsonElement e, Class<?> clz) {
        return clz == java.util.Map.class ? JSONObjectUtil.gson().fromJson(e, BACKUP_INFO_MAP) : JSONObjectUtil.gson().fromJson(e, clz);
    }

    /**
     * The result as a list of clz: a JSON array gives one element each, an object gives one.
     */
    public static <T> List<T> parseRsp(Class<?> clz, String cookie, Object... args) {
        checkError(cookie, args);
        if (cookie == null || cookie.isEmpty()) {
            return Collections.emptyList();
        }
        JsonElement e = JsonParser.parseString(cookie);
        List<T> ret = new ArrayList<>();
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(i -> ret.add((T) element(i, clz)));
        } else if (!e.isJsonNull()) {
            ret.add((T) element(e, clz));
        }
        return ret;
    }

    /**
     * The result as one value: a JSON array gives a list of clz, an object gives one clz.
     */
    public static <T> T findSingleRsp(Class<?> clz, String cookie, Object... args) {
        checkError(cookie, args);
        if (cookie == null || cookie.isEmpty()) {
            return null;
        }
        JsonElement e = JsonParser.parseString(cookie);
        if (e.isJsonArray()) {
            return (T) parseRsp(clz, cookie);
        }
        return (T) element(e, clz);
    }
}
