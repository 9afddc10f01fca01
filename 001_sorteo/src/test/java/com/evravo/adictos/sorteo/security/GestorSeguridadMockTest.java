/*
 * Checks the mock security manager. With no settings, admin/admin logs in and a wrong password
 * raises SeguridadException with "Error de login". The sorteo.usuario and sorteo.password system
 * properties replace that default pair.
 */
package com.evravo.adictos.sorteo.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import org.junit.Test;

public class GestorSeguridadMockTest
{
    @Test
    public void soloAdminAdminEntra() throws SeguridadException
    {
        GestorSeguridadMock.getInstance().login("admin", "admin");
        try
        {
            GestorSeguridadMock.getInstance().login("admin", "otra");
            fail();
        }
        catch (SeguridadException e)
        {
            assertEquals("Error de login", e.getMessage());
        }
    }

    @Test
    public void elParSeTomaDeLaConfiguracion() throws SeguridadException
    {
        System.setProperty("sorteo.usuario", "gestor");
        System.setProperty("sorteo.password", "clave");
        try
        {
            GestorSeguridadMock.getInstance().login("gestor", "clave");
            assertThrows(SeguridadException.class, () -> GestorSeguridadMock.getInstance().login("admin", "admin"));
        }
        finally
        {
            // Cleared in finally so that the default pair applies again in the other test, even
            // when an assertion here fails.
            System.clearProperty("sorteo.usuario");
            System.clearProperty("sorteo.password");
        }
    }
}
