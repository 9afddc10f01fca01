/*
 * Contract for storing participants by Long id: create them, read one or all, update and delete.
 * Spring runs each method in a transaction, and getById and getAll are marked read-only.
 */
package com.evravo.adictos.sorteo.dao;

import com.evravo.adictos.sorteo.entities.Participante;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

@Transactional
public interface DaoParticipante
{
    public void modificar(Long id,Participante participante) throws DaoException;
    
    @Transactional(readOnly=true)
    public Participante getById(Long id) throws DaoException;
    
    public void eliminar(Long id) throws DaoException;
    
    public Long crear(Participante participante) throws DaoException;
    
    @Transactional(readOnly=true)
    public List<Participante> getAll() throws DaoException;

}
