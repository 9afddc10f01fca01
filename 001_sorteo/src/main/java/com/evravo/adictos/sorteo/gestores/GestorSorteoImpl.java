/*
 * Spring service that runs the draw and the participant operations by handing each call to the
 * injected DaoParticipante. Each DaoException is rewrapped in a SorteoException with a message
 * naming the failed operation, so callers handle one checked type. sortear loads all participants
 * and picks one at random.
 */
package com.evravo.adictos.sorteo.gestores;

import com.evravo.adictos.sorteo.dao.DaoException;
import com.evravo.adictos.sorteo.dao.DaoParticipante;
import com.evravo.adictos.sorteo.entities.Participante;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class GestorSorteoImpl implements GestorSorteo
{
    @Resource private DaoParticipante dao;
    /**
     * Sorteo que devuelve un Participante.
     * Si no hubiese lanza una SorteoException.
     */
    @Override
    public Participante sortear() throws SorteoException
    {
        List<Participante> participantes;
        try
        {
            participantes = dao.getAll();           
        }
        catch (DaoException e)
        {
            throw new SorteoException("Error accediendo a los participantes durante el sorteo",e);
        }
        if (participantes!=null && participantes.size()>0)
        {
            // Shuffling a copy leaves the list returned by the DAO in its original order.
            List<Participante> listaTemporalParaReordenar = new ArrayList<Participante>(participantes);
            // Shuffling and then taking the first element gives each participant the same chance;
            // with four participants, each is drawn with probability 1/4.
            Collections.shuffle(listaTemporalParaReordenar);
            return listaTemporalParaReordenar.get(0);
        }
        else
        {
           // Null and empty lists both end here, and the cause is null because there is no DAO
           // error to attach.
           throw new SorteoException("No hay participantes",null);
        }
    }


    /**
     * Metodo para crear un participante en la dao.
     */
    @Override
    public void nuevoParticipante(Participante participanteNuevo) throws SorteoException
    {
        // Only DaoException is translated; unchecked exceptions from the DAO, such as
        // DataAccessException from the JDBC version, pass through unwrapped.
        try
        {
            dao.crear(participanteNuevo);
        }
        catch (DaoException e)
        {
            throw new SorteoException("Error creando un participante",e);
        }
    }

    /**
     * Método para eliminar un participante.
     */
    @Override
    public void eliminarParticipante(Long id) throws SorteoException
    {
        try
        {
            dao.eliminar(id);
        }
        catch (DaoException e)
        {
            throw new SorteoException("Error eliminando un participante",e);
        }
    }

    /**
     * Metodo para modificar un participante en la dao.
     */
    @Override
    public void guardarParticipante(Long idParticipante, Participante participante)  throws SorteoException
    {
        try
        {
            dao.modificar(idParticipante, participante);
        }
        catch (DaoException e)
        {
            throw new SorteoException("Error modificando un participante",e);
        }
    }

    /**
     * método para obterner todos los objetos de la dao.
     */
    @Override
    public List<Participante> listar() throws SorteoException
    {
        try
        {
            return dao.getAll();
        }
        catch (DaoException e)
        {
            throw new SorteoException ("Error listando",e);
        }
    }

    /**
     * Buscar en la dao un participante por su id.
     */
    @Override
    public Participante obtenerParticipante(Long id) throws SorteoException
    {
        try
        {
            return dao.getById(id);
        }
        catch (DaoException e)
        {
            throw new SorteoException("Error buscando participante",e);
        }
    }
}
