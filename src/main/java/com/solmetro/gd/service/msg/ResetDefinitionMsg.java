/*
 * Names the definition to reset by its identifier, set once at construction.
 */
package com.solmetro.gd.service.msg;

/**
 * Request to reset a definition.
 */
final public class ResetDefinitionMsg

{

    public String definitionId ;

    public ResetDefinitionMsg (String definitionId )
    {
        this.definitionId  = definitionId ;
    }
    
    /**
     * Returns a fixed name without the identifier.
     */
    public String toString()
    {
        return "ResetDefinitionMsg";
    }
};
