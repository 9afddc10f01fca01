package com.evravo.adictos.sorteo.security;

/**
 * Si hay problemas de autenticación con el servicio.
 *
 */
public class SeguridadException extends Exception
{
    /**
     * Constructor de la excepción.
     * @param message error
     */
    public SeguridadException(String message)
    {
        // Carries only a message, with no cause, for rejected credentials.
        super(message);
    }
}
