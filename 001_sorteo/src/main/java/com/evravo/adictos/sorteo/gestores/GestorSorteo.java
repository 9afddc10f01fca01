package com.evravo.adictos.sorteo.gestores;

import com.evravo.adictos.sorteo.entities.Participante;

import java.util.List;

/**
 * Business operations of the draw over the stored participants. Every method reports failures as
 * the checked SorteoException, and sortear also throws it when there is nobody to draw. Ids are
 * assigned by the persistence layer, not by callers of nuevoParticipante.
 */
public interface GestorSorteo
{

    /**
     * @return el participante elegido
     */
    Participante sortear() throws SorteoException;

    /**
     * @param participanteNuevo
     *            elemento a añadir.
     */
    void nuevoParticipante(Participante participanteNuevo) throws SorteoException;
    
    /**
     * Borra el elemento con identificador $idBorrar$.
     * 
     * @param idBorrar
     *            id a eliminar.
     */
    void eliminarParticipante(Long idBorrar) throws SorteoException;
    
    /** 
     * 
     * Guardar el participante con identificador $idParticipante$
     * 
     * @param idParticipante
     *            identificador del participante
     * @param participante
     *            participante a actualizar.
     */
    void guardarParticipante(Long idParticipante, Participante participante) throws SorteoException;

    /**
     * @return la lista de participantes para el listado
     */
    List<Participante> listar() throws SorteoException;

    /**
     * @param idParticipante
     *            identificador del participante
     * @return el participante que corresponda al identificador $idParticipante$
     */
    Participante obtenerParticipante(Long idParticipante) throws SorteoException;

}
