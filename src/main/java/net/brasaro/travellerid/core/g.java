/*
 * Applies a repeating-key XOR to a string; since XOR is its own inverse, calling e again with the
 * same second argument restores the original text.
 */
package net.brasaro.travellerid.core;

/**
 * Simple XOR cipher. Looked up by name through reflection, so its class and method names must not change.
 */
class g {

    private static final String keyTemplate = ")uVK&Hs[Wl#&3_P3Hwt4!g@qi%r#vASPn[5NtJq1i<MFEa<gw:HHHHDJJ5CKe;QJ4C.p%JEgrO<4)+g)Vz,vbhi";

    /**
     * XORs the given string with the key template, after substituting the given value for its "HHHH" part.
     */
    public String e(String text, String uuid){
        if(text == null){
            return null;
        }
        // The second argument is substituted for HHHH to form the key; a null value there makes
        // replace throw.
        char[] keyArray = keyTemplate.replace("HHHH", uuid).toCharArray();
        StringBuilder builder = new StringBuilder();
        int bi = 0;
        for (char c : text.toCharArray()) {
            // Wraps back to the key's start when the text is longer than the key.
            if(bi == keyArray.length){
                bi = 0;
            }
            builder.append((char) (keyArray[bi] ^ c));
            bi++;
        }
        return builder.toString();
    }
}
