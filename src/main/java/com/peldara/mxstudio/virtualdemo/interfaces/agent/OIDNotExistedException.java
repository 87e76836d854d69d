/*
 * Unchecked exception carrying a text description; setOidValue declares it.
 */
package com.peldara.mxstudio.virtualdemo.interfaces.agent;

public class OIDNotExistedException extends RuntimeException{
    public OIDNotExistedException(String description){
        super(description);
    }
}
