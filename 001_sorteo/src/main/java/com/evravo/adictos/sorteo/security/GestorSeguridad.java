/*
 * Checks a user and password, and signals rejection by throwing SeguridadException.
 */
package com.evravo.adictos.sorteo.security;

/**
 * 
 * Comprueba las credenciales
 * 
 */
public interface GestorSeguridad
{
    void login(String user, String pwd) throws SeguridadException;
}
