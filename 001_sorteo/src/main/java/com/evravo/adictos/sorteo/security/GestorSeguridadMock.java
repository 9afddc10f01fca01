package com.evravo.adictos.sorteo.security;

/**
 * Clase para probar el login
 *
 */
public class GestorSeguridadMock implements GestorSeguridad
{
    /**
     * Inicializamos la variabe con Singleton
     */
    private static GestorSeguridadMock singleton = new GestorSeguridadMock();
    /**
     * Private, so the eagerly created instance from getInstance is the only one.
     */
    private GestorSeguridadMock()
    {
    }
    public static GestorSeguridadMock getInstance()
    {
        return singleton;
    }
    /**
     * Comprobamos el usuario y el password; si no son los esperados
     * lanzamos una SeguridadException
     */
    @Override
    public void login(String user, String pwd) throws SeguridadException
    {
        // Only one pair passes: the system properties sorteo.usuario and sorteo.password, admin
        // and admin when unset. A null user or pwd fails, because equals is called on the setting.
        if (System.getProperty("sorteo.usuario", "admin").equals(user) && System.getProperty("sorteo.password", "admin").equals(pwd))
        {
            return;
        }
        else
        {
            throw new SeguridadException("Error de login");
        }
    }
}
