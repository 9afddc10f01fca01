/*
 * Exercises the participant manager through create, update, read, list, draw and delete. It also
 * checks the failures of drawing with no participants and of reading an unknown id. The second
 * test expects nothing to be stored, and the first deletes both participants it adds, ending with
 * an empty list.
 */
package com.evravo.adictos.sorteo.gestores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.evravo.adictos.sorteo.entities.Participante;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * El gestor tal como lo une el contexto de Spring, con la dao JDBC sobre H2.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class GestorSorteoImplTest
{
    @Autowired
    private GestorSorteo gestorSorteoImpl;

    @Test
    public void guardaListaSorteaYElimina() throws SorteoException
    {
        Participante zoe = new Participante("Zoe", "Ruiz", "1z", null, null);
        Participante ana = new Participante("Ana", "Gil", "2a", "ana@mail.example", "calle mayor");
        gestorSorteoImpl.nuevoParticipante(zoe);
        gestorSorteoImpl.nuevoParticipante(ana);
        // nuevoParticipante sets the id on the object passed in, which the rest of the test uses
        // as its handle.
        assertNotNull(zoe.getId());

        // The whole record is replaced under Zoe's id, and only the nif is read back.
        gestorSorteoImpl.guardarParticipante(zoe.getId(), new Participante("Zoe", "Ruiz", "9z", "z@mail.example", null));
        assertEquals("9z", gestorSorteoImpl.obtenerParticipante(zoe.getId()).getNif());

        // Ana comes first though Zoe was inserted first, so listar does not return insertion
        // order.
        List<Participante> lista = gestorSorteoImpl.listar();
        assertEquals("Ana", lista.get(0).getNombre());
        assertEquals("Zoe", lista.get(1).getNombre());
        // The winner is random, so either stored NIF is accepted; Zoe's is the updated 9z, not 1z.
        String ganador = gestorSorteoImpl.sortear().getNif();
        assertTrue(ganador.equals("9z") || ganador.equals("2a"));

        gestorSorteoImpl.eliminarParticipante(zoe.getId());
        gestorSorteoImpl.eliminarParticipante(ana.getId());
        assertEquals(0, gestorSorteoImpl.listar().size());
    }

    @Test
    public void sinParticipantesSortearYObtenerFallan()
    {
        try
        {
            gestorSorteoImpl.sortear();
            fail();
        }
        catch (SorteoException e)
        {
            assertEquals("No hay participantes", e.getMessage());
        }
        try
        {
            gestorSorteoImpl.obtenerParticipante(99L);
            fail();
        }
        catch (SorteoException e)
        {
            // The manager wraps the dao failure: the dao message is on the cause, not on the
            // SorteoException itself.
            assertEquals("El participante: 99 no existe", e.getCause().getMessage());
        }
    }
}
