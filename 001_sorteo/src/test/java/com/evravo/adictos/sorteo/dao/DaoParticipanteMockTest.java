/*
 * Tests the in-memory participant dao returned by getInstance. It checks the four seeded
 * participants and a create, modify and delete round trip, and that an unknown id raises
 * DaoException.
 */
package com.evravo.adictos.sorteo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.evravo.adictos.sorteo.entities.Participante;

import org.junit.Test;

public class DaoParticipanteMockTest
{
    /**
     * Both tests use the instance from getInstance; the round trip deletes what it creates, so the
     * count ends back at 4.
     */
    private DaoParticipante dao = DaoParticipanteMock.getInstance();

    @Test
    public void cuatroParticipantesYOperaciones() throws DaoException
    {
        assertEquals(4, dao.getAll().size());
        assertEquals("Pedro", dao.getById(0L).getNombre());
        assertEquals("Marta", dao.getById(3L).getNombre());

        Long id = dao.crear(new Participante("Eva", "Paz", "55555555e", null, null));
        // The seeds hold ids 0 to 3, with 0 and 3 checked above, so the next id handed out is 4.
        assertEquals(Long.valueOf(4), id);
        dao.modificar(id, new Participante("Eva", "Paz", "66666666f", null, null));
        assertEquals("66666666f", dao.getById(id).getNif());
        dao.eliminar(id);
        assertEquals(4, dao.getAll().size());
    }

    @Test
    public void idDesconocidoLanzaDaoException()
    {
        try
        {
            dao.getById(99L);
            fail();
        }
        catch (DaoException e)
        {
            // The message embeds the requested id, here 99.
            assertEquals("El participante: 99 no existe", e.getMessage());
        }
        try
        {
            // Only the exception type is checked for modificar and eliminar, not their messages.
            dao.modificar(99L, new Participante("Eva", "Paz", "5e", null, null));
            fail();
        }
        catch (DaoException e)
        {
        }
        try
        {
            dao.eliminar(99L);
            fail();
        }
        catch (DaoException e)
        {
        }
    }
}
