/*
 * Keeps participants in memory in a Hashtable keyed by a counter, behind one shared instance. The
 * first getInstance call seeds four sample participants, and crear assigns their ids. getById,
 * modificar and eliminar first check the key and throw DaoException for an unknown id.
 */
package com.evravo.adictos.sorteo.dao;

import com.evravo.adictos.sorteo.entities.Participante;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Dao simulado en memoria.
 * 
 *
 */
public class DaoParticipanteMock implements DaoParticipante
{
    //Simulamos la base de datos.
    private Map<Long, Participante> bbdd = new Hashtable<Long,Participante>();
    
    //Simulamos el numero de secuencia.
    private Long secuencia=0L;
    
    /**
     * Set only after all four seed participants are stored; while it is false, each getInstance
     * call runs inicializa again.
     */
    private static boolean inicializada = false;
    
    //Implementación Singleton
    private static DaoParticipanteMock unicaInstancia = new DaoParticipanteMock();
    /**
     * Synchronized so that two first callers cannot both seed the store.
     */
    public static synchronized DaoParticipanteMock getInstance()
    {
        if (!inicializada)
        {
            inicializa();
        }
        return unicaInstancia;
    }
    private static void inicializa()
    {
        try
        {
            // Ids come from crear's counter, so these four get 0, 1, 2 and 3 in this order.
            unicaInstancia.crear(new Participante("Pedro","Gomez","11111111a","pg@mail.example","elm street"));
            unicaInstancia.crear(new Participante("Laura","Sanz","22222222b","ls@mail.example","rue del percebe"));
            unicaInstancia.crear(new Participante("Carlos","Gomez","33333333c","cg@mail.example","calle cortada"));
            unicaInstancia.crear(new Participante("Marta","Gomez","44333333d","mg@mail.example","calle sin nombre"));
            inicializada = true;
        }
        catch (DaoException e)
        {
            e.printStackTrace();
        }
    }
    private DaoParticipanteMock()
    {   
    }


    /**Comprobamos si existe una clave en el mapa.**/
    private boolean exists(Long id)
    {
        return bbdd.containsKey(id);
    }

    /**
     * Modificamos un participante - no incluido el id.
     */
    @Override
    public void modificar(Long id, Participante participante) throws DaoException
    {
        if (!exists(id))
        {
            throw new DaoException("El participante: "+id+" no existe");
        }
        else
        {
            // The given object replaces the stored one as it is; its own id field is not touched,
            // so it may differ from the key.
            bbdd.put(id, participante);
        }
    }

    /**
     * Obtenemos un participante por el id.
     */
    @Override
    public Participante getById(Long id) throws DaoException
    {
        if (!exists(id))
        {
            throw new DaoException("El participante: "+id+" no existe");
        }
        else
        {
            return bbdd.get(id);
        }
    }

    /**
     * Eliminamos un participante del mapa.
     */
    @Override
    public void eliminar(Long id) throws DaoException
    {
        if (!exists(id))
        {
            throw new DaoException("El participante: "+id+" no existe");
        }
        else
        {
            bbdd.remove(id);
        }
    }

    /**
     * Creamos un participante.
     */
    @Override
    public synchronized Long crear(Participante participante) throws DaoException
    {
        // Each new participant, seeds included, takes the current counter value before the counter
        // moves on, and synchronized keeps two callers from sharing an id; after the four seeds
        // the next call assigns 4.
        participante.setId(secuencia);
        bbdd.put(secuencia, participante);
        secuencia++;
        return participante.getId();// ID
    }

    /**
     * Obtenemos todos los participantes.
     */
    @Override
    public List<Participante> getAll() throws DaoException
    {
        // A new list is returned, so callers adding or removing elements do not change the map;
        // Hashtable gives no particular order.
        List<Participante> participantes = new ArrayList<Participante>(bbdd.size());
        Iterator<Participante> it = bbdd.values().iterator();
        while (it.hasNext())
        {
            participantes.add(it.next());
        }
        return participantes;
    }

}
