package com.peldara.mxstudio.virtualdemo.interfaces.tools;

public class OIDTools {
    /**
     * Append string after source OID.
     */
    public static String appendOid(String source, String target) {
        return source + "." + target;
    }
    
    /**
     * A leading dot is accepted. An empty inner component, a non-numeric component or null input
     * returns false instead of throwing.
     */
    public static boolean isValidOID(String oid) throws IllegalArgumentException {
        try {
            String[] tokens = oid.split("\\.");
            for(int i = 0; i < tokens.length; i++) {
                // First character is empty.
                if(i == 0 && (tokens[i] == null || tokens[i].isEmpty()))
                    continue;
                
                Integer.parseInt(tokens[i]);    // If there has none number character, it will throw exception.
            }
            
            return true;
        } catch(Exception e) {
            return false;
        }
    }
}
