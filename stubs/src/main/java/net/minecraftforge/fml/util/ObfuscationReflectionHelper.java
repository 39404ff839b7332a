// Stand-in for Forge's ObfuscationReflectionHelper, written for this project's host; not Forge's code.
package net.minecraftforge.fml.util;

import java.lang.reflect.Method;

/** Reflection lookups by member name. The stand-in's members carry the names asked for, so no remapping. */
public class ObfuscationReflectionHelper {

    private ObfuscationReflectionHelper() {
    }

    /** The method declared on clazz with that name and parameter types, made accessible. */
    public static Method findMethod(Class<?> clazz, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            throw new UnableToFindMethodException(clazz, methodName, e);
        }
    }

    public static class UnableToFindMethodException extends RuntimeException {
        public UnableToFindMethodException(Class<?> clazz, String methodName, Throwable cause) {
            super("No method " + methodName + " declared on " + clazz.getName(), cause);
        }
    }
}
