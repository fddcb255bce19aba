package com.velvenor.managesystem.utils;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 通过反射给实体的字段赋值
 */
public class BeanRefUtil {

    private BeanRefUtil() {
    }

    /**
     * 按键名给同名字段赋值，例如键 "colomn0" 赋给字段 colomn0
     * Keys with no such field are skipped; a value for a String field is stored as its text.
     */
    public static void fillFromMap(Object bean, Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Field field = findField(bean.getClass(), entry.getKey());
            if (field == null) {
                continue;
            }
            Object value = entry.getValue();
            if (value != null && field.getType() == String.class && !(value instanceof String)) {
                value = String.valueOf(value);
            }
            try {
                field.setAccessible(true);
                field.set(bean, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                LogUtil.logWarn("fillFromMap " + entry.getKey() + ": " + e);
            }
        }
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
