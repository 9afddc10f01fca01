/*
 * Serializable holder for one error text, fixed at construction and afterwards only readable
 * through getMessage.
 */
package com.evravo.adictos.sorteo.entities;

import java.io.Serializable;

public class ErrorMessage implements Serializable
{
    /**
     * serial id
     */
    private static final long serialVersionUID = -2521528348565474945L;

    private String message;

    public ErrorMessage(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }

}
