/*
 * Encrypts a string by loading class g by name, creating an instance and calling its two-string
 * method e with the input and a fixed second argument; any reflective failure becomes an unchecked
 * Error instead of a checked exception.
 */
package net.brasaro.travellerid.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ReflectiveEncrypter encrypts strings by invoking the cipher class through reflection.
 */
class ReflectiveEncrypter implements StringEncrypter {

    @Override
    public String encrypt(String originalString) {
        String encryptedString;
        try {
            // The lookup uses the fully qualified name, so renaming or moving g breaks encryption
            // at run time, not at compile time.
            Class<?> c = Class.forName("net.brasaro.travellerid.core.g");
            Object t = c.newInstance();
            Method method = c.getMethod("e", String.class, String.class);
            // The fixed string goes in as e's second parameter, which g substitutes into its key,
            // so changing it changes every encrypted output.
            encryptedString = (String) method.invoke(t, originalString, "g>_<_oGRWk-OIFLP1GLRi(9GyuGwpWGk_Q)[zNy1-vyj0");
        }
        catch (ClassNotFoundException e) {
            throw new Error("Could not find encryption class - maybe you've accidentally proguarded it?", e);
        }
        catch (NoSuchMethodException e) {
            throw new Error("Could not find encryption class - maybe you've accidentally proguarded it?", e);
        }
        catch (InstantiationException e) {
            throw new Error("Could not find encryption class - maybe you've accidentally proguarded it?", e);
        }
        catch (IllegalAccessException e) {
            throw new Error("Could not find encryption class - maybe you've accidentally proguarded it?", e);
        }
        catch (InvocationTargetException e) {
            throw new Error("Could not find encryption class - maybe you've accidentally proguarded it?", e);
        }
        return encryptedString;
    }
}
